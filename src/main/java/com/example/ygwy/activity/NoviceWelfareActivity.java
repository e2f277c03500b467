/*
 * Shows a static welfare screen with a white status bar and dark status icons, whose only action
 * is the back button closing it.
 */
package com.example.ygwy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.util.StatusBarUtils;

public class NoviceWelfareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_welfare);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this,getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this,true);
    }

    /**
     * Only the back id is routed here, by the binding class, so finishing is the only action.
     */
    @OnClick({R.id.back})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
