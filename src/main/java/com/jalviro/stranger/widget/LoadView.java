/*
 * Placeholder view that shows one of four looks for a loading area: a progress spinner or image, a
 * failure message, a normal message, or nothing. initView inflates the child views. When XML
 * attributes are given, it also reads the color and the six image and text resource ids and
 * applies the initial state. setState rebuilds visibility, content and click handling from those
 * ids each time it is called, so the resource setters take effect only at the next setState. In
 * the failed and normal looks, taps on the image or text go through RestartClickListener to the
 * caller.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.span.TipSpan;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * 加载视图
 */
public class LoadView extends LinearLayout {
    private View viewRoot;
    private TextView tipText;
    private ImageView imageView;
    /**
     * A missing XML attribute gives -1 and the code-only constructor leaves 0; both fail the > 0
     * checks, so the matching image or text is treated as absent.
     */
    private int progressImage, failedImage, progressText, failedText;
    private int normalImage, normalText;
    /**
     * 0 progress, 1 failed, 2 hidden, 3 normal, as handled in setState.
     */
    private int state = 0;
    private CircularProgressBar progressBar;
    private RestartClickListener restartListener;
    /**
     * Set only while the progress look shows tip text; each setState with a value from 0 to 3
     * stops it.
     */
    private TipSpan tipSpan;


    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public LoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }


    public LoadView(Context context) {
        super(context);
        initView(context, (AttributeSet) null);
    }

    /**
     * Stops and drops the current TipSpan so at most one runs at a time; a second call finds null
     * and does nothing.
     */
    private void clearTipSpan(){
        if(tipSpan!=null){
            tipSpan.stop();
            tipSpan = null;
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated, so the child view fields stay null.
        if (!this.isInEditMode()) {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);
            // Inflates into this layout itself, so the child views are found by id below.
            inflate(context, R.layout.layout_load_view, this);

            viewRoot = findViewById(R.id.layout_load_view_onclick);
            imageView = (ImageView) findViewById(R.id.img_show);
            progressBar = (CircularProgressBar) findViewById(R.id.progressbar_circular);
            tipText = (TextView) findViewById(R.id.txt_tip);

            // With no attributes (the code-only constructor), setState is not called here, so the
            // inflated layout shows as is until the caller sets a state.
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
                // Falls back to default_pressed_color when progressColor is not set.
                int progressColor = a.getColor(R.styleable.LoadView_progressColor,
                        getResources().getColor(R.color.default_pressed_color));
                int state = a.getInt(R.styleable.LoadView_state, 0);

                progressBar.setCpbColor(progressColor);

                progressText = a.getResourceId(R.styleable.LoadView_progressText, -1);
                progressImage = a.getResourceId(R.styleable.LoadView_progressImage, -1);
                failedText = a.getResourceId(R.styleable.LoadView_failedText, -1);
                failedImage = a.getResourceId(R.styleable.LoadView_failedImage, -1);
                normalText = a.getResourceId(R.styleable.LoadView_normalText, -1);
                normalImage = a.getResourceId(R.styleable.LoadView_normalImage, -1);
                // Recycled before setState, since the TypedArray is not read after this point.
                a.recycle();
                setState(state);
            }
        }
    }

    public int getState() {
        return state;
    }

    public View getViewRoot() {
        return viewRoot;
    }

    public void setCpbColor(int color) {
        progressBar.setCpbColor(color);
    }

    public void setFailedImage(int failedImage) {
        this.failedImage = failedImage;
    }

    public void setFailedText(int failedText) {
        this.failedText = failedText;
    }

    public void setNormalImage(int normalImage) {
        this.normalImage = normalImage;
    }

    public void setNormalText(int normalText) {
        this.normalText = normalText;
    }

    /**
     * Only wraps the listener; the image and text pick it up at the next setState(1) or
     * setState(3), so call this before switching to those states.
     */
    public void setOnRestartClickListener(View.OnClickListener l) {
        restartListener = new RestartClickListener(l);
    }

    public void setProgressImage(int progressImage) {
        this.progressImage = progressImage;
    }

    public void setProgressText(int progressText) {
        this.progressText = progressText;
    }

    /**
     * Values other than 0 to 3 are stored in state but change no views.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 0: // progress
                clearTipSpan();
                // Progress clears the restart click handlers so taps do nothing while loading.
                imageView.setOnClickListener(null);
                tipText.setOnClickListener(null);
                viewRoot.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
                // An image replaces both the spinner and the text. Without an image the spinner
                // shows with optional tip text: for example, progressImage 0 with progressText set
                // gives the spinner, the text and a new TipSpan.
                if (progressImage > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(progressImage);

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);

                    if (progressText > 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(progressText);
                        tipSpan = new TipSpan.Builder().setTextView(tipText).build();
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                }
                break;
            case 1: // failed
                viewRoot.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                // restartListener is null if setOnRestartClickListener was never called, which
                // leaves the views with no click handler.
                imageView.setOnClickListener(restartListener);
                tipText.setOnClickListener(restartListener);
                // The image and the text are chosen independently, so either, both or neither may
                // show, while the spinner stays hidden.
                if (failedImage > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    if (failedText > 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(failedText);

                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                    imageView.setImageResource(failedImage);
                } else {
                    imageView.setVisibility(View.GONE);
                    if (failedText > 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(failedText);

                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                }
                // Stops a TipSpan left over from the progress look.
                clearTipSpan();
                break;
            // Follows the same layout rules as the failed look, using the normal resources.
            case 3: // normal
                clearTipSpan();
                viewRoot.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
                imageView.setOnClickListener(restartListener);
                tipText.setOnClickListener(restartListener);
                progressBar.setVisibility(View.GONE);
                if (normalImage > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    if (normalText > 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(normalText);
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                    imageView.setImageResource(normalImage);
                } else {
                    imageView.setVisibility(View.GONE);
                    if (normalText > 0) {
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(normalText);
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                }
                break;
            // Hides the children and this view itself with GONE, so it takes no layout space.
            case 2: // hidden
                imageView.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                viewRoot.setVisibility(View.GONE);
                setVisibility(View.GONE);
                clearTipSpan();
                break;
        }
    }

    /**
     * Forwards taps on the image or text to the caller's listener with viewRoot as the view, so
     * the caller sees the same view whichever child was tapped.
     */
    private class RestartClickListener implements View.OnClickListener {
        private View.OnClickListener realListener;

        public RestartClickListener(View.OnClickListener realListener) {
            this.realListener = realListener;
        }

        @Override
        public void onClick(View v) {
            if (realListener != null) {
                realListener.onClick(viewRoot);
            }
        }
    }
}
