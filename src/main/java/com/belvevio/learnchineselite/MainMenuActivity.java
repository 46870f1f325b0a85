package com.belvevio.learnchineselite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu, the launcher screen. Its buttons open the three quizzes' level screens and the study
 * screen; every other screen's return button comes back here.
 */
public class MainMenuActivity extends Activity
{
    Button buttonAdd;
    Button buttonTrans;
    Button buttonCombo;
    Button buttonStudy;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        addListenerOnButton();
    }

    public void addListenerOnButton()
    {
        final MainMenuActivity activity = this;

        buttonAdd = (Button) findViewById(R.id.buttonAdd);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(activity, OriginLevelActivity.class));
            }
        });

        buttonTrans = (Button) findViewById(R.id.buttonTrans);
        buttonTrans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(activity, TranslationLevelActivity.class));
            }
        });

        buttonCombo = (Button) findViewById(R.id.buttonCombo);
        buttonCombo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(activity, ComboLevelActivity.class));
            }
        });

        buttonStudy = (Button) findViewById(R.id.buttonStudy);
        buttonStudy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(activity, StudyActivity.class));
            }
        });
    }
}
