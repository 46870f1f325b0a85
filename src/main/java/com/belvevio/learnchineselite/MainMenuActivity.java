package com.belvevio.learnchineselite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu, the launcher screen. Its buttons open the three quizzes' level screens and the study
 * screen; every other screen's return button comes back here.
 */
public class MainMenuActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        addListenerOnButton();
    }

    public void addListenerOnButton()
    {
        openOnClick(R.id.buttonAdd, OriginLevelActivity.class);
        openOnClick(R.id.buttonTrans, TranslationLevelActivity.class);
        openOnClick(R.id.buttonCombo, ComboLevelActivity.class);
        openOnClick(R.id.buttonStudy, StudyActivity.class);
    }

    private void openOnClick(int buttonId, final Class<? extends Activity> screen)
    {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, screen));
            }
        });
    }
}
