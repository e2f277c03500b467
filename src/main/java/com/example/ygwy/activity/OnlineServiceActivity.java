/*
 * Builds a chat-style input screen: a text field, a "more" button and a send button that swap
 * places, and a "more" panel that can be toggled. The text watcher shows send only while the field
 * has text, and the "more" button otherwise. Tapping the field hides the panel, and the "more"
 * button toggles it. Back finishes the activity. The views come from the binding class, which also
 * routes the three button clicks to clickBtn.
 */
package com.example.ygwy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.util.StatusBarUtils;

public class OnlineServiceActivity extends AppCompatActivity {

    @BindView(R.id.list)
    ListView mMessageLv;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.send_message)
    EditText sendMessage;
    @BindView(R.id.btn_more)
    Button moreBtn;
    @BindView(R.id.btn_send)
    Button sendBtn;
    @BindView(R.id.more)
    LinearLayout more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this, true);
        initView();
    }

    private void initView() {
        // Tapping the field hides the panel, so it does not stay open while the user types.
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more.setVisibility(View.GONE);
            }
        });
        sendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, including after clearing the last character, shows "more" and hides
                // send; any text reverses that, so exactly one of the two buttons is visible.
                if (TextUtils.isEmpty(s)) {
                    moreBtn.setVisibility(View.VISIBLE);
                    sendBtn.setVisibility(View.GONE);
                } else {
                    moreBtn.setVisibility(View.GONE);
                    sendBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.btn_more, R.id.btn_send})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_more:
                // Toggles the panel: GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes
                // GONE.
                if (more.getVisibility() == View.GONE) {
                    more.setVisibility(View.VISIBLE);
                }else {
                    more.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_send:
                // Reads the typed text into a local variable only; the field and the list are left
                // unchanged.
                String content = sendMessage.getText().toString();
                break;
        }
    }
}
