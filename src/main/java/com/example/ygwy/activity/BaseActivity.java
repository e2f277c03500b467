/*
 * Base for the app's screens: wraps each screen's layout in a shared frame with a title bar and
 * back button, colors the status bar white with dark text, and listens for a finish broadcast. The
 * receiver is registered in onCreate and removed in onDestroy, so every live subclass instance
 * closes when ACTION_FINISH_ACTIVITY is broadcast. Subclasses must call setContentView before
 * using the title fields, which are null until then.
 */
package com.example.ygwy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ygwy.R;
import com.example.ygwy.util.StatusBarUtils;

import rx.Subscription;

public class BaseActivity extends AppCompatActivity {

    public static final String ACTION_FINISH_ACTIVITY="action_finish_activity";


    public RelativeLayout mRlBaseTitle;
    public LinearLayout baseBack;
    public TextView baseTitle;
    public View baseDivider;
    /**
     * A screen's request still running; onDestroy ends it, so its answer never reaches a screen
     * that has gone.
     */
    protected Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy, giving one receiver per instance for its
        // lifetime.
        registerReceiver(mReceiver, makeFinishIntentFilter());
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this, true);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent. The screen's own layout goes inside base_frame, so a
        // ButterKnife.bind called after this finds views in both the frame and the title bar.
        View view = getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout baseFrame = view.findViewById(R.id.base_frame);

        //将传过来的layoutResID映射到当前baseActivity中
        baseFrame.addView(getLayoutInflater().inflate(layoutResID, null));//在傀儡Id上添加货加载layoutResID
        mRlBaseTitle = view.findViewById(R.id.rl_base_title);
        baseBack = view.findViewById(R.id.base_back);
        baseTitle = view.findViewById(R.id.base_title);
        baseDivider = view.findViewById(R.id.view_divider);

        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control in the shared title bar closes the current screen.
                finish();
            }
        });

        super.setContentView(view);

    }

    /**
     * 收到结束页面的广播时关闭当前页面
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only ACTION_FINISH_ACTIVITY, so the default branch is reached only
            // if more actions are added to it.
            switch (action) {
                case ACTION_FINISH_ACTIVITY:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only passes the call to the superclass.
        super.startActivityForResult(intent, requestCode);
    }

    private static IntentFilter makeFinishIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH_ACTIVITY);
        return intentFilter;
    }
}
