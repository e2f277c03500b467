// Stand-in for the weavey LoadingLayout library (not served by any registry): only the members this app calls.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Wraps one content child from XML and shows, instead of it, a loading, empty or error view. The
 * state views are built in code from the global {@link Config}.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    private static final Config sConfig = new Config();

    private View mContent;
    private LinearLayout mStateView;
    private ProgressBar mProgress;
    private ImageView mTipImage;
    private TextView mTipText;
    private TextView mReloadButton;
    /** This layout's own empty text; null means the global one. */
    private String mEmptyText;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return sConfig;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        mProgress = new ProgressBar(context);
        mTipImage = new ImageView(context);
        mTipText = new TextView(context);
        mTipText.setTextColor(ContextCompat.getColor(context, sConfig.tipTextColor));
        mTipText.setTextSize(sConfig.tipTextSize);
        mTipText.setGravity(Gravity.CENTER);

        // The reload button is an outlined TextView of the configured size, below the tip text.
        mReloadButton = new TextView(context);
        int buttonColor = ContextCompat.getColor(context, sConfig.reloadButtonTextColor);
        mReloadButton.setText(sConfig.reloadButtonText);
        mReloadButton.setTextSize(sConfig.reloadButtonTextSize);
        mReloadButton.setTextColor(buttonColor);
        mReloadButton.setGravity(Gravity.CENTER);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(Math.max(1, (int) density), buttonColor);
        outline.setCornerRadius(4 * density);
        mReloadButton.setBackground(outline);
        mReloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnReloadListener.onReload(v);
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                (int) (sConfig.reloadButtonWidth * density), (int) (sConfig.reloadButtonHeight * density));
        buttonParams.topMargin = (int) (16 * density);

        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.addView(mProgress);
        mStateView.addView(mTipImage);
        mStateView.addView(mTipText);
        mStateView.addView(mReloadButton, buttonParams);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(Success);
    }

    /**
     * Shows the content for {@link #Success}; otherwise hides it and shows the matching state
     * view. Parts that a state does not use are GONE.
     */
    public void setStatus(int status) {
        mContent.setVisibility(status == Success ? VISIBLE : GONE);
        mStateView.setVisibility(status == Success ? GONE : VISIBLE);
        mProgress.setVisibility(status == Loading ? VISIBLE : GONE);
        boolean tip = status == Empty || status == Error;
        mTipImage.setVisibility(tip ? VISIBLE : GONE);
        mTipText.setVisibility(tip ? VISIBLE : GONE);
        mReloadButton.setVisibility(status == Error ? VISIBLE : GONE);
        if (status == Empty) {
            mTipImage.setImageResource(sConfig.emptyImage);
            mTipText.setText(mEmptyText != null ? mEmptyText : sConfig.emptyText);
        } else if (status == Error) {
            mTipImage.setImageResource(sConfig.errorImage);
            mTipText.setText(sConfig.errorText);
        }
    }

    /** Overrides the global empty text for this layout only, from the next setStatus(Empty) on. */
    public void setEmptyText(String text) {
        mEmptyText = text;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Global look of every LoadingLayout; each setter returns the config for chaining. Colors are
     * color resource ids, sizes are sp and the button width and height are dp. A layout reads it
     * when it is inflated; MyApplication sets every value before that.
     */
    public static class Config {
        String errorText;
        String emptyText;
        int errorImage;
        int emptyImage;
        int tipTextColor;
        int tipTextSize;
        String reloadButtonText;
        int reloadButtonTextSize;
        int reloadButtonTextColor;
        int reloadButtonWidth;
        int reloadButtonHeight;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        /** The app never sets the no-network state, so this text and image are not kept. */
        public Config setNoNetworkText(String text) {
            return this;
        }

        public Config setErrorImage(int id) {
            errorImage = id;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }
    }
}
