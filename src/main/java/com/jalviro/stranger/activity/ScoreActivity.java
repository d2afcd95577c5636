/*
 * Lets the user grade another user with a seek bar and submit that grade as a GRAD-type note. The
 * target uid and name come from intent extras. Each progress change is posted as a message to a
 * ScoreHandler, and submitting sends the text currently in scoreText, so the value sent is
 * whatever that label last showed. The request goes through ConnectionUtils with a
 * SendNoteCallback, and finish adds a fade-out transition.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.type.FeedType;
import com.jalviro.utils.StringUtils;

/**
 * UI:               对应的xml文件
 * R.layout.activity_score
 */
public class ScoreActivity extends BaseActivity2 implements View.OnClickListener,
                                                    SeekBar.OnSeekBarChangeListener {
    private String userName;
    private long targetUid;

    private TextView titleText;
    private SeekBar seekBar;
    TextView scoreText;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_out, 0);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no uid.
        targetUid = intent.getLongExtra("uid", 0L);
        userName = intent.getStringExtra("name");

        seekBar = (SeekBar) findViewById(R.id.seekbar_pross);
        // Set before the listener is attached, so this initial 100 fires no event; the label is
        // set to match by hand.
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(this);

        scoreText = (TextView) findViewById(R.id.txt_score);
        scoreText.setText("100");

        titleText = (TextView) findViewById(R.id.txt_title);
        findViewById(R.id.img_close_score).setOnClickListener(this);
        findViewById(R.id.btn_score).setOnClickListener(this);

        // An empty or missing name puts "TA" into the title format instead.
        if(StringUtils.isEmpty((CharSequence) userName)) {
            titleText.setText(String.format(getString(R.string.grad_to_user), "TA"));
        } else {
            titleText.setText(String.format(getString(R.string.grad_to_user), userName));
        }
    }

    private void sendNote(long targetUid, int type, String content) {
        // The loading indicator is shown before the request; SendNoteCallback handles the outcome.
        showLoading(getActivity().getResources().getString(R.string.scoring));

        RequestParams params = new RequestParams();
        params.put("toUid", targetUid);
        params.put("type", type);
        params.put("content", content);
        String url = "https://api.example/secret/note/create_note";
        ConnectionUtils.sendAuthedRequest(getActivity(), url, params, Flags.of(true), new SendNoteCallback(this));
    }

    @Override
    public void onClick(View arg0) {

        switch (arg0.getId()) {
            case R.id.img_close_score:
                StatisticsUtils.onEvent(this, "Friends_Click_Close");
                finish();
                break;
            //提交评价
            case R.id.btn_score:
                StatisticsUtils.onEvent(this, "Friends_Click_Score");
                // The grade sent is the label text, not the seek bar progress read directly.
                String content = scoreText.getText().toString().trim();
                sendNote(targetUid, FeedType.GRAD.getCode(), content);
                break;
        }
    }

    /***
     * 更新滑动条旁的评分文字
     */
    private Handler progressHandler = new ScoreHandler(this);


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so this fires on every change, whether the user or code moved the
        // bar.
        StatisticsUtils.onEvent(this, "Friends_Click_Schedule");
        // Packs the bar's current progress under "key" with what 0 and hands it to progressHandler
        // to update the label.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("key", seekBar.getProgress());
        msg.setData(bundle);
        msg.what = 0;
        progressHandler.sendMessage(msg);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {


    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {


    }

}
