/*
 * Shows one lesson at a time: onCreate loads fifty lesson titles and fifty descriptions from
 * string resources into two parallel lists, then renders the entry at lessonIndex as HTML in two
 * text views. The Next and Previous listeners share that index, move it within 0 to 49, redraw
 * both views from the same position, and show an alert dialog instead at either end. A banner ad
 * is added to a layout container, and the activity's resume, pause and destroy callbacks are
 * forwarded to it. A return button starts the main menu activity.
 */
package com.belvevio.learnchineselite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * The fields are shared between onCreate and the anonymous click listeners, which read and change
 * them after onCreate has returned.
 */
public class StudyActivity extends Activity{
	Button buttonNext,buttonPrevious,buttonReturnMain;
	private AdView adView;
	/**
	 * Given to the ad view before loadAd, because the ad view needs both its size and its unit id
	 * set before a request can be made.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Current position in both lists; it starts at 0, so the first lesson is shown. The two button
	 * listeners keep it in the range 0 to 49. onCreate never reads savedInstanceState, so a newly
	 * created instance always starts again at lesson 0.
	 */
	int lessonIndex=0;
	TextView lessonTitle,lessonDesc;
	//used to store the lesson titles and descriptions
	private ArrayList<String> mArrayListLesson,mArrayListDesc;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call, because those lookups search the layout inflated
		// here.
		setContentView(R.layout.study);
		
		// Size and unit id are set right after construction, before the view is attached and
		// loaded.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		//get LinearLayout layout is defined in xml
        LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
        //added for the adView will be on
        layout.addView(adView);
        
        // Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		// The builder sets no options, so this is a plain request. The banner fills in whenever
		// the ad arrives, without blocking the rest of onCreate.
		adView.loadAd(adRequest);
		
		
		//initial arraylist for both word and its chinese characters
	    mArrayListLesson = new ArrayList<String>();
		// The description list is filled in the same order as the title list, so index i in each
		// refers to the same lesson. For example, index 0 holds lessDesc1 and less1, and index 49
		// holds lessDesc50 and less50. Adding, removing or reordering an entry in only one list
		// would pair titles with the wrong descriptions.
		mArrayListDesc = new ArrayList<String>();
		mArrayListDesc.add(getResources().getString(R.string.lessDesc1).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc2).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc3).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc4).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc5).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc6).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc7).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc8).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc9).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc10).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc11).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc12).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc13).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc14).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc15).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc16).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc17).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc18).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc19).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc20).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc21).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc22).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc23).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc24).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc25).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc26).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc27).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc28).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc29).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc30).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc31).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc32).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc33).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc34).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc35).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc36).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc37).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc38).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc39).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc40).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc41).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc42).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc43).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc44).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc45).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc46).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc47).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc48).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc49).toString());
		mArrayListDesc.add(getResources().getString(R.string.lessDesc50).toString());
			
		
		// Fifty titles are added here, so the last valid index is 49, the bound that the Next
		// listener checks.
		mArrayListLesson.add(getResources().getString(R.string.less1).toString());
		mArrayListLesson.add(getResources().getString(R.string.less2).toString());
		mArrayListLesson.add(getResources().getString(R.string.less3).toString());
		mArrayListLesson.add(getResources().getString(R.string.less4).toString());
		mArrayListLesson.add(getResources().getString(R.string.less5).toString());
		mArrayListLesson.add(getResources().getString(R.string.less6).toString());
		mArrayListLesson.add(getResources().getString(R.string.less7).toString());
		mArrayListLesson.add(getResources().getString(R.string.less8).toString());
		mArrayListLesson.add(getResources().getString(R.string.less9).toString());
		mArrayListLesson.add(getResources().getString(R.string.less10).toString());
		mArrayListLesson.add(getResources().getString(R.string.less11).toString());
		mArrayListLesson.add(getResources().getString(R.string.less12).toString());
		mArrayListLesson.add(getResources().getString(R.string.less13).toString());
		mArrayListLesson.add(getResources().getString(R.string.less14).toString());
		mArrayListLesson.add(getResources().getString(R.string.less15).toString());
		mArrayListLesson.add(getResources().getString(R.string.less16).toString());
		mArrayListLesson.add(getResources().getString(R.string.less17).toString());
		mArrayListLesson.add(getResources().getString(R.string.less18).toString());
		mArrayListLesson.add(getResources().getString(R.string.less19).toString());
		mArrayListLesson.add(getResources().getString(R.string.less20).toString());
		mArrayListLesson.add(getResources().getString(R.string.less21).toString());
		mArrayListLesson.add(getResources().getString(R.string.less22).toString());
		mArrayListLesson.add(getResources().getString(R.string.less23).toString());
		mArrayListLesson.add(getResources().getString(R.string.less24).toString());
		mArrayListLesson.add(getResources().getString(R.string.less25).toString());
		mArrayListLesson.add(getResources().getString(R.string.less26).toString());
		mArrayListLesson.add(getResources().getString(R.string.less27).toString());
		mArrayListLesson.add(getResources().getString(R.string.less28).toString());
		mArrayListLesson.add(getResources().getString(R.string.less29).toString());
		mArrayListLesson.add(getResources().getString(R.string.less30).toString());
		mArrayListLesson.add(getResources().getString(R.string.less31).toString());
		mArrayListLesson.add(getResources().getString(R.string.less32).toString());
		mArrayListLesson.add(getResources().getString(R.string.less33).toString());
		mArrayListLesson.add(getResources().getString(R.string.less34).toString());
		mArrayListLesson.add(getResources().getString(R.string.less35).toString());
		mArrayListLesson.add(getResources().getString(R.string.less36).toString());
		mArrayListLesson.add(getResources().getString(R.string.less37).toString());
		mArrayListLesson.add(getResources().getString(R.string.less38).toString());
		mArrayListLesson.add(getResources().getString(R.string.less39).toString());
		mArrayListLesson.add(getResources().getString(R.string.less40).toString());
		mArrayListLesson.add(getResources().getString(R.string.less41).toString());
		mArrayListLesson.add(getResources().getString(R.string.less42).toString());
		mArrayListLesson.add(getResources().getString(R.string.less43).toString());
		mArrayListLesson.add(getResources().getString(R.string.less44).toString());
		mArrayListLesson.add(getResources().getString(R.string.less45).toString());
		mArrayListLesson.add(getResources().getString(R.string.less46).toString());
		mArrayListLesson.add(getResources().getString(R.string.less47).toString());
		mArrayListLesson.add(getResources().getString(R.string.less48).toString());
		mArrayListLesson.add(getResources().getString(R.string.less49).toString());
		mArrayListLesson.add(getResources().getString(R.string.less50).toString());
		
		lessonTitle = (TextView)findViewById(R.id.textView1);
		// Html.fromHtml turns markup inside the resource strings into formatted text, so tags in
		// those strings show as styling, not as literal text. Title and description are always set
		// together from the same index.
		lessonTitle.setText(Html.fromHtml(mArrayListLesson.get(lessonIndex))); 
		lessonDesc = (TextView)findViewById(R.id.textView2);
		lessonDesc.setText(Html.fromHtml(mArrayListDesc.get(lessonIndex)));
		
		//return to the main menu
		final Activity activity = this;
		// The listener below uses the captured activity as the Intent's context, because inside
		// the anonymous class "this" is the listener.
		buttonReturnMain = (Button)findViewById(R.id.returnmain);
		buttonReturnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //launch the MainMenuActivity
            	Intent intent = new Intent(activity, MainMenuActivity.class);
            	// Starts a new main menu instance. This activity is not finished here, so it stays
            	// in the task below the new screen.
            	startActivity(intent);
            }
        });
		
		//when 'next' is clicked, check the current slide and change to next
		buttonNext = (Button) findViewById(R.id.buttonNext);
		buttonNext.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View arg0) { 
				// Moves forward only while a later entry exists. From 48 the index goes to 49 and
				// less50 is shown. At 49 the else branch shows the dialog and leaves the index
				// unchanged, so get() is never called with 50.
				if(lessonIndex < 49)
				{
					//ensure ONLY can click the next in the range
					lessonIndex++;
					// Both views are refreshed after the increment so that they show the new
					// position.
					lessonTitle.setText(Html.fromHtml(mArrayListLesson.get(lessonIndex)));
					lessonDesc.setText(Html.fromHtml(mArrayListDesc.get(lessonIndex)));
				}else
				{
					// A new dialog is built on every click at the last lesson. It needs the
					// activity itself as its context, so the outer instance is used, not the
					// listener.
					AlertDialog alertDialog = new AlertDialog.Builder(StudyActivity.this).create();
					//add title
					alertDialog.setTitle("No Next");
					//add message
					alertDialog.setMessage("End of page. Cannot click next");
					//add icon for the alert dialog
					alertDialog.setIcon(R.drawable.lock);
					// The only button dismisses the dialog and shows a short "OK" toast. It does
					// not change the index or the views.
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//show message that click the OK button
							Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
						}
					});
					alertDialog.show();
				}
			}
		});
		
		//when 'previous' is clicked, check the current slide and change to the previous
		buttonPrevious = (Button) findViewById(R.id.buttonPrevious);
		buttonPrevious.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View arg0) { 
				// Moves back only while the index is above 0. From 1 the index goes to 0 and the
				// first lesson is shown again. At 0 the else branch shows the dialog, so the index
				// never goes negative.
				if(lessonIndex > 0)
				{
					//first word should stop it from clicking
					lessonIndex--;
					// Same paired refresh as the Next listener, now at the lower index.
					lessonTitle.setText(Html.fromHtml(mArrayListLesson.get(lessonIndex)));
					lessonDesc.setText(Html.fromHtml(mArrayListDesc.get(lessonIndex)));
				}else
				{
					// This mirrors the end-of-list dialog, with text for the first lesson.
					AlertDialog alertDialog = new AlertDialog.Builder(StudyActivity.this).create();
					//add title
					alertDialog.setTitle("No Previous");
					//add message
					alertDialog.setMessage("Start of page. Cannot click previous");
					//add icon for the alert dialog
					alertDialog.setIcon(R.drawable.lock);
					// As with the Next dialog, pressing OK shows only a toast; position and views
					// stay as they were.
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//show message that click the OK button
							Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
						}
					});
					alertDialog.show();
				}
			}
		});
		
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		// This is skipped if no ad view exists. Otherwise the ad resumes after the activity has
		// resumed.
		if(adView != null) {
			adView.resume();
		}
	}
	@Override
	public void onPause() {
		// The ad is paused before super.onPause(), so it stops its work before the activity
		// finishes pausing.
		if(adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	@Override
	public void onDestroy() {
		// The ad view is destroyed before super.onDestroy(), so it releases its resources while
		// the activity is still valid.
		if(adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
