/*
 * Shows a question set one sub-question at a time and sends the user on to a result screen, the
 * contact list, or out of the screen, depending on the choice made. On start, initViews reads the
 * launch intent, binds the views, applies a background and posts a QuestionsRefreshRunnable.
 * initData then either shows the set passed in the intent or requests it by id, and reports an
 * event with a set id either way. The set, currentSubQuestion and uiIndex are shared between the
 * handlers. Picking a radio option either replaces currentSubQuestion and redraws through
 * showQuestion, or looks up an Answer and opens TestResultActivity. For type-2 sets the options
 * are hidden and a button opens ContactsListActivity instead.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Answer;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.OneQuestion;
import com.jalviro.stranger.model.Option;
import com.jalviro.stranger.model.Question;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.utils.StringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * UI:   R.layout.activity_question
 */
public class QuestionsActivity extends BaseActivity3 implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /** 启动时请求的问题集合id  **/
    private long questionId;
    /** 启动时传递过来的问题集合实体  **/
    OneQuestion question;
    /** 用来确定右上角的按钮是否显示 */
    private boolean closable;
    /** 启动时的背景图类型  **/
    private int uiIndex;
    /** 用来标识加载状态及网络错误  **/
    private LoadView loadView;
    /** question的头部图标   **/
    private ImageView iconImage;
    /** question对应的ScrollView   **/
    private ScrollView rootScroll;
    private LinearLayout contentLayout;
    /**贴图底部的容器  **/
    private LinearLayout borderParent;
    /** 单个问题的标题   **/
    private TextView contentText;
    /** 问题答案的可选容器, 只有单选的时候才有显示*/
    private RadioGroup optionGroup;
    /** 只有问答题的时候才有显示 */
    private Button nextButton;
    /** UI设计中的头部被覆盖高度  **/
    private int headerHeight = 0;
    /** 贴图底部的最初状态的padding值   **/
    private int basePaddingTop = 0;
    /** 当前显示的子问题      **/
    private Question currentSubQuestion;

    /**
     * Args：
     * Serializable question：  question 实体
     * long   qid：          问题集编号
     * int     num：         皮肤类型
     * boolean close：       是否显示关闭
     */
    private void readIntent(){

        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent the screen closes and every field keeps its default value.
            finish();
            return;
        }
        Serializable serializable = intent.getSerializableExtra("question");
        // A missing extra leaves question null, and loadData then fetches the set by id instead.
        question = (serializable == null) ? null : (OneQuestion)serializable;

        // The id defaults to 1 when absent, and loadData only requests the set when the id is
        // positive.
        questionId = intent.getLongExtra("qid", 1L);
        uiIndex = intent.getIntExtra("num", 0);

        // Defaults to true, so the close item is shown unless the caller passes false; the inverse
        // is forwarded to the result screen as "new".
        closable = intent.getBooleanExtra("close", true);

        if(getSupportActionBar() != null){
            getSupportActionBar().d(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.a.d menu) {
        // 删除所有旧菜单
        menu.b();
        // 退出按钮
        if(closable){
            // Added only when closable; onMenuItemSelected matches this same id.
            menu.a(getString(R.string.close)).b(R.drawable.title_close).a(R.id.btn_close_test).a(true).c(1);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_question;
    }

    /**
     * 启动加载对应Id的问题数据
     * @param qId
     */
    private void loadQuestion(long qId){
        // State 0 hides the icon and content while the request is in flight; QuestionsCallback
        // handles the response.
        setLoadState(0);
        RequestParams params = new RequestParams();
        params.put("qId", qId);
        ConnectionUtils.sendAuthedRequest(this, "https://api.example/secret/angel/get_once_question", params, Flags.of(true), new QuestionsCallback(this));
    }


    private void reportEvent(long setId) {
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("qSetId", setId);
        // No callback is passed, so the response to this event report is not handled here.
        ConnectionUtils.sendAuthedRequest(this, "https://api.example/secret/angel/event_ntf", params, Flags.of(true), null);
    }

    /**
     * 根据指定的子问题的Id去获取子问题
     * @param id
     * @return
     */
    private Question findSubQuestion(int id) {
        if(question != null){
            // Linear scan over the sub-question map that compares each key with the requested id;
            // the int id is widened to long for the comparison. It returns null when no set is
            // loaded or no key matches.
            for(Map.Entry<Long, Question> entry : ((Map<Long, Question>) question.getQuestions()).entrySet()) {
                long nextId = entry.getKey();
                if(nextId == id) {
                    return (Question) question.getQuestions().get(nextId);
                }
            }
        }

        return null;
    }


    /**
     * 设置加载时的UI布局显示及加载动画
     * @param state
     */
    final void setLoadState(int state) {

        // Only state 2 reveals the icon and content; every other state keeps them invisible.
        loadView.setState(state);
        // 2：加载成功
        if (state == 2) {
            iconImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            iconImage.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void loadData(){
        // A set passed in the intent is shown at once and reported with its own set id. Otherwise
        // the set is fetched only for a positive questionId, and questionId is the value reported.
        if(question == null){
            if(questionId > 0)
                loadQuestion(questionId);

            reportEvent(questionId);
        }else{
            showQuestion();

            reportEvent(question.getQuestionSetId());
        }
    }


    /**
     * 获取第一个子问题并显示（默认）
     */
    final void showQuestion() {

        // With no set or an empty map nothing changes, so the loading state set earlier stays on
        // screen.
        if (question != null && !question.getQuestions().isEmpty()) {

            setLoadState(2);

            //获取第一个子问题
            if(currentSubQuestion == null){
                // Only filled when null, so a sub-question chosen in onCheckedChanged survives the
                // redraw. The first one is whatever the map's iteration yields first.
                currentSubQuestion = firstSubQuestion();
            }


            if (currentSubQuestion != null) {
                adjustPadding();
                contentText.setText(currentSubQuestion.getContent());

                //取决是否显示问答题还是单选题
                if(question.getType() == 2) {
                    optionGroup.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);

                } else {
                    optionGroup.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);

                    fillOptions();
                }
            }
        }


    }

    private void fillOptions() {
        // Clearing first keeps the options of earlier sub-questions from piling up. Each button
        // carries its Option as a tag, which onCheckedChanged reads back.
        optionGroup.removeAllViews();
        for(int i=0; i<currentSubQuestion.getOptions().size(); i ++) {
            RadioButton radioItem = (RadioButton)LinearLayout.inflate(this, R.layout.item_radiobutton, null);
            // Offsetting by the index gives the buttons in the group different ids; with an
            // inflated id X, the third option gets X+2.
            radioItem.setId(radioItem.getId()+i);
            final Option option = (Option) currentSubQuestion.getOptions().get(i);
            radioItem.setText(option.getContent());
            radioItem.setChecked(false);
            radioItem.setTag(option);
            optionGroup.addView(radioItem);
        }
    }

    final void adjustPadding() {


        // The header is measured once, on the first call that sees 0. If the icon measured 0, the
        // next call measures it again.
        if (headerHeight == 0) {
            headerHeight = iconImage.getMeasuredHeight();
            borderParent.setPadding(0, headerHeight / 2, 0, 0);
        }

        // Built from the saved basePaddingTop, not the current padding, so repeated calls never
        // stack padding; for example, a 120 header and base 20 give 80.
        int padding = headerHeight / 2 + basePaddingTop;

        contentLayout.setPadding(contentLayout.getPaddingLeft(), padding, contentLayout.getPaddingRight(),
                contentLayout.getPaddingBottom());
    }


    /**
     * 返回该问题的第一个子问题
     * @return
     */
    private Question firstSubQuestion() {
        // Returns the first entry's value and stops; null when no set is loaded or the map is
        // empty.
        Question subQuesiton = null;
        if(question != null){
            for(Map.Entry<Long, Question> entry : ((Map<Long, Question>) question.getQuestions()).entrySet()) {
                long nextId = entry.getKey();
                subQuesiton = (Question) question.getQuestions().get(nextId);
                break;
            }
        }

        return subQuesiton;
    }

    @Override
    public void initViews() {
        readIntent();

        loadView = (LoadView) findViewById(R.id.layout_load_view);
        loadView.setOnRestartClickListener(this);

        rootScroll = (ScrollView) findViewById(R.id.layout_root);


        iconImage = (ImageView) findViewById(R.id.img_icon);
        contentLayout = (LinearLayout) findViewById(R.id.layout_view);
        contentText = (TextView) findViewById(R.id.txt_content);
        borderParent = (LinearLayout) findViewById(R.id.layout_view_border_parent);
        // Captured before adjustPadding changes the top padding, so it keeps the layout's original
        // value.
        basePaddingTop = contentLayout.getPaddingTop();

        //选择题的点击事件
        optionGroup = (RadioGroup)findViewById(R.id.radioGroup);
        optionGroup.setOnCheckedChangeListener(this);
        //问答题的点击事件
        nextButton = (Button)findViewById(R.id.button);
        nextButton.setOnClickListener(this);

        //背景图的设置
        uiIndex = UiHelper.applyBackground(this, uiIndex, rootScroll, contentLayout, iconImage);

        // Runs later on the main thread, after initViews has returned.
        contentLayout.post(new QuestionsRefreshRunnable(this));
    }
    @Override
    public void initData() {
        super.initData();
        // Depends on initViews having bound the views, because showQuestion and setLoadState use
        // them.
        loadData();
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

        // The null check covers a checked id that is not found in the group.
        if(radioButton != null) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobutton_pressed, 0, 0, 0);

            final Option option = (Option)radioButton.getTag();
            if(option != null) {
                StatisticsUtils.onEvent(this, "Angel_Click_Choose");
                // Routing rule: a positive nextId with no answer key moves to that sub-question,
                // and nextId 0 with an answer key opens the result. Any other combination does
                // nothing.
                if(option.getNextId() > 0 && StringUtils.isEmpty((CharSequence)option.getNextAnswer())) {
                    // If no key matches, currentSubQuestion becomes null and showQuestion falls
                    // back to the first sub-question.
                    currentSubQuestion = findSubQuestion(option.getNextId());
                    showQuestion();
                } else if(option.getNextId() == 0 && !StringUtils.isEmpty((CharSequence)option.getNextAnswer())) {
                    //决定跳结果页面
                    Answer answer = (Answer) question.getAnswers().get(option.getNextAnswer());
                    // An answer key missing from the answers map leaves the user on this screen.
                    if(answer != null) {
                        Intent intent = new Intent(this, TestResultActivity.class);
                        intent.putExtra("uiIndex", uiIndex);
                        intent.putExtra("answer", answer);
                        intent.putExtra("qid", question.getQuestionSetId());
                        intent.putExtra("new", !closable);
                        intent.putExtra("type", question.getType());
                        startActivity(intent);
                        // Finishing here means Back from the result screen does not return to
                        // these questions.
                        finish();
                    }
                }
            }
        }
    }

    /***
     * 内部的子元素需要点击功能的直接定义点击事件
     * 重新加载问题按钮的点击
     * 创建联系人测试问答题的下一步按钮的点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_load_view_onclick:
                // The LoadView retry re-requests the same questionId.
                loadQuestion(questionId);
                break;
            case R.id.button:
                Intent intent = new Intent(this, ContactsListActivity.class);
                // The set id is sent as a String extra, not a long.
                intent.putExtra("qSetId", ""+question.getQuestionSetId());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so leaving this screen is possible only through the close
        // item, and only when closable.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.a.f item) {
        if(closable){
            // Only closable screens act on the close item.
            if(item.b() == R.id.btn_close_test){
                // 测试问答页，点击退出
                StatisticsUtils.onEvent(this, "Angel_Click_Exit");
                finish();
            }
        }

        return super.onMenuItemSelected(featureId, item);
    }

}
