/*
 * Shows one note above a paged list of its replies, and lets the user praise the note, reply to it
 * or to a single reply, and share it. The header shows the author line, time, counts, and either
 * comment text or a score bar. loadNoteDetail sends the detail request with this activity as the
 * callback. onSend passes the parsed Note to onNoteLoaded, which stores it in note, fills the
 * header through bindNoteData, creates or extends the ReplyAdapter and shows the reply bar;
 * onStatus handles failures. Paging runs on replyId, which is zero for the first page and the last
 * listed reply's id when loading more, while onReplyClick sets the reply target, prefix and length
 * limit that resetReplyState restores.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.a.d;
import com.actionbarsherlock.a.f;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.model.Reply;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.thirdlogin.BaseThird;
import com.jalviro.stranger.thirdlogin.ShareDialog;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.widget.CircleImageView;
import com.jalviro.stranger.widget.CustomListView;
import com.jalviro.stranger.widget.GuideDialog;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stranger.widget.notice.ReplyAdapter;
import com.jalviro.utils.BitmapUtils;
import com.jalviro.utils.KeyboardUtils;
import com.jalviro.utils.StringUtils;
import com.jalviro.widget.PLA_AbsListView;

/**
 * One object serves as the detail request's callback, the share dialog's listener, the key
 * listener of the input and the list's refresh and scroll listener, so all these events read and
 * write the same fields below.
 */
public class NoteInfoActivity extends BaseActionBarRefreshActivity implements View.OnClickListener, View.OnKeyListener,
        PushCallback, ShareDialog.OnShareListener, CustomListView.OnRefreshEventListener, PLA_AbsListView.OnScrollListener {
    /**
     * Pull-to-load-more stays off from initViews until updateLoadMore sees more than 20 replies on
     * the loaded note.
     */
    CustomListView listView;
    /**
     * Null until the first successful load; loadNoteDetail and onStatus use its nullness to tell a
     * first load from a later refresh.
     */
    ReplyAdapter adapter;
    /**
     * Covers the list until data arrives; it is also the restart button, whose click id reloads
     * the note in onClick.
     */
    LoadView loadView;
    /**
     * 第一条留言Id和要回复的留言ID
     */
    private long noteId, replyId = 0L, toReplyId = 0L;
    /**
     * Hidden in initViews and made visible only in onNoteLoaded, so the reply input is not shown
     * before a note has been bound.
     */
    private View replyView;
    private ImageView replyFaceImage;
    private CircleImageView headIcon;
    private TextView nameText, timeText, appreciateText;
    TextView praiseNumText;
    TextView commentNumText;
    EditText replyEditText;
    private TextView sendText;
    /**
     * Read from the "isShow" extra; when true, the first successful load opens the reply input
     * with the keyboard, and later loads do not.
     */
    private boolean showFromIntent = false;
    /**
     * Latest note from the detail request, replaced on every successful load; the header, share
     * text, menu and the result returned on back all read from it.
     */
    Note note;
    /**
     * 回复时的提示文本
     */
    private CharSequence replyPrefix = "";
    /**
     * 分享dialog
     */
    private ShareDialog shareDialog;
    private LinearLayout gradingLayout;
    private SeekBar scoreSeekBar, blueSeekBar;
    private TextView scoreText;
    /**
     * Set at the start of onShare to the platform picked in the dialog, and the share is then sent
     * through it.
     */
    private BaseThird thirdParty;

    /**
     * When the selected item matches the share menu id, the share flow starts and a statistics
     * event is recorded; the base class still receives every selection.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, f item) {
        if (item.b() == R.id.btn_menu) {
            shareNote();
            StatisticsUtils.onEvent(this, "Content_Click_Share");
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * The share entry is added only when note is non-null, so it shows up only once a note has
     * been loaded; onNoteLoaded invalidates the menu after storing the note.
     */
    @Override
    public boolean b(d menu) {
        menu.b();
        if (note != null) {
            menu.a(getString(R.string.share)).b(R.drawable.icon_note_detail_share).a(R.id.btn_menu)
                    .a(true).c(1);
        }
        return super.b(menu);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_info;
    }

    /**
     * getMessage returns a fresh Note from here for each response, and onSend casts the delivered
     * data back to Note, so the two must stay in agreement.
     */
    public Note newNote() {
        return new Note();
    }

    @Override
    public void initViews() {
        listView = (CustomListView) findViewById(R.id.note_info_listView);
        loadView = (LoadView) findViewById(R.id.layout_load_view);
        replyView = findViewById(R.id.note_info_layout_reply_view);
        replyFaceImage = (ImageView) replyView.findViewById(R.id.reply_view_img_face);
        replyEditText = (EditText) replyView.findViewById(R.id.reply_view_edit_text);
        sendText = (TextView) replyView.findViewById(R.id.reply_view_txtSend);
        // Loading more is off until updateLoadMore finds more than 20 replies, which matches the
        // page size of 20 used by both requests.
        listView.setAutoLoadOnBottom(false);
        listView.setPullLoadEnable(false);
        replyEditText.setOnKeyListener(this);
        loadView.setNormalImage(R.drawable.no_data_normal);
        loadView.setNormalText(R.string.no_note_normal);
        loadView.setOnRestartClickListener(this);
        // The reply bar stays hidden until a note has been loaded and bound.
        replyView.setVisibility(View.GONE);
        // ListView中的HeadView
        View headView = inflateView(R.layout.layout_note_info_headview);

        headIcon = (CircleImageView) headView.findViewById(R.id.layout_note_info_headView_image_icon);
        nameText = (TextView) headView.findViewById(R.id.layout_note_info_headView_txt_name);
        timeText = (TextView) headView.findViewById(R.id.layout_note_info_headView_txt_time);
        appreciateText = (TextView) headView.findViewById(R.id.layout_note_info_headView_txt_appreciate_content);
        commentNumText = (TextView) headView.findViewById(R.id.layout_note_info_headView_txt_comment_num);
        praiseNumText = (TextView) headView.findViewById(R.id.layout_note_info_headView_txt_praise_num);
        gradingLayout = (LinearLayout) headView.findViewById(R.id.layout_note_info_headView_layout_grading_content);
        scoreSeekBar = (SeekBar) headView.findViewById(R.id.layout_note_info_headView_seekBar);
        blueSeekBar = (SeekBar) headView.findViewById(R.id.note_blue_seekBar);
        scoreText = (TextView) headView.findViewById(R.id.layout_note_info_headView_score);
        // The header view is added as the list's head item, so it scrolls together with the
        // replies below it.
        listView.addHeadView(headView);
        headIcon.setOnClickListener(this);
        commentNumText.setOnClickListener(this);
        praiseNumText.setOnClickListener(this);
        replyFaceImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
        listView.setOnRefreshEventListener(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when there is no intent or extra; 0 and any value other than 1, 2 or 3
        // match no case, so no guide is shown.
        int fromKey = 0;
        if (getIntent() != null) {
            noteId = getIntent().getLongExtra("noteId", 0L);
            showFromIntent = getIntent().getBooleanExtra("isShow", false);
            fromKey = getIntent().getIntExtra("fromKey", 0);
        }
        // The network load starts before any guide dialog is shown, so the note can arrive while
        // the guide is still open.
        loadNoteDetail();
        // Key 1 checks one guide flag, keys 2 and 3 share a second flag; both show the same image
        // but pass different dismiss listeners.
        switch (fromKey) {
            case 1: {
                if (AppState.getInstance().isShowNoteInfoGuide()) {
                    GuideDialog guidePnotice = new GuideDialog(getActivity());
                    guidePnotice.showGuide(R.drawable.novice_guide_note_info,
                            new DisableNoteSoundListener(this));
                }
            }
            break;
            case 2:
            case 3: {
                if (AppState.getInstance().isShowNoteInfoGuideContactOrMessage()) {
                    GuideDialog guidePnotice = new GuideDialog(getActivity());
                    guidePnotice.showGuide(R.drawable.novice_guide_note_info,
                            new DisableNoteVibrateListener(this));
                }
            }
            break;
        }
    }

    /**
     * 检测是否可加载更多
     */
    final void updateLoadMore() {
        // Example: a reply count of 35 enables both auto-load and pull-load, while a count of
        // exactly 20 leaves pull-load off; nothing happens before a note is loaded.
        if (note != null && listView != null) {
            if (note.getReplyCnt() > 20) {
                listView.setAutoLoadOnBottom(true);
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
    }

    /**
     * 更新EditText的提示文本
     */
    final void updateReplyHint() {
        // The limit goes back to 500 characters because onReplyClick may have raised it by the
        // length of a reply prefix.
        replyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        sendText.setText(getString(R.string.anonymous_comments));
        if (note != null) {
            // A note whose sender and recipient uids are equal gets the plain hint; any other note
            // gets the hint that states the 500-character limit.
            if (note.getFromUid() == note.getToUid()) { // 楼主发表的
                replyEditText.setHint(getString(R.string.input_want_speak_what));
            } else {
                replyEditText.setHint(String.format(getString(R.string.current_can_input_toast), 500));
            }
            UserInfo2 session = AppState.getInstance().getSession();
            // The send label becomes "reply" only when the logged-in user is the note's sender or
            // recipient; otherwise it keeps the anonymous-comment label set above. onClick uses
            // the same test to choose its statistics event.
            if (session != null && (session.getUid() == note.getFromUid()
                    || session.getUid() == note.getToUid())) {
                sendText.setText(getString(R.string.reply).trim());
            }
        }
    }

    /**
     * 恢复输入状态和要回复的ID
     */
    final void resetReplyState() {
        // A toReplyId of 0 makes sendReply address the note itself instead of one reply.
        toReplyId = 0L;
        replyPrefix = "";
        replyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    /**
     * 重置回复输入状态
     */
    private void resetReplyInput() {
        // The order matters: clear the text first, then drop the reply target and prefix, rebuild
        // the hint and limit, and only then focus, move the caret to the end and open the
        // keyboard.
        if (replyEditText != null) { // 恢复EditText状态
            replyEditText.setText("");
            resetReplyState();
            updateReplyHint();
            replyEditText.requestFocus();
            replyEditText.setSelection(replyEditText.getText().length());
            KeyboardUtils.showKeyboard(this, replyEditText);
        }
    }

    private void bindNoteData() {
        if (note != null) {
            updateReplyHint();
            // An anonymous note always shows the default anonymous icon; any other note has its
            // head loaded from the head id and image.
            if (!StringUtils.isEmpty((CharSequence) note.getAnonymous())) {
                headIcon.setImageResource(R.drawable.default_anonymous);
            } else {
                ImageLoaderHelper.displayHead(note.getFromUidHeadId(),
                        note.getFromHeadImage(), headIcon);
            }
            // The image is kept as the view's tag only when the head id is zero and an image is
            // present.
            if (note.getFromUidHeadId() == 0 && note.getFromHeadImage() != null) {
                headIcon.setTag(note.getFromHeadImage());
            }
            updateAuthorLabel();
            timeText.setText(note.getSendTimeText());
            // Both counts are shown as plain decimal text, for example a reply count of 3 becomes
            // "3".
            commentNumText.setText(note.getReplyCnt() + "");
            praiseNumText.setText(note.getPraiseCnt() + "");
            UiHelper.setPraiseButton(this, note, praiseNumText);
            // Only COMMENT and GRAD change the layout; any other type leaves the grading bar and
            // text as they were.
            switch (note.getType()) {
                case COMMENT: {
                    gradingLayout.setVisibility(View.GONE);
                    appreciateText.setVisibility(View.VISIBLE);
                    appreciateText.setText(ExpressionSpanUtils.getExpressionString(appreciateText,
                            note.getContent(), true));
                }
                break;
                case GRAD: {
                    gradingLayout.setVisibility(View.VISIBLE);
                    appreciateText.setVisibility(View.GONE);
                    // For a GRAD note the content holds the score as an integer string. Example:
                    // "45" is below 60, so the blue bar shows 45; "80" shows on the score bar with
                    // the fixed text color.
                    int score = Integer.parseInt(note.getContent());
                    scoreSeekBar.setProgress(score);
                    scoreSeekBar.setEnabled(false);
                    scoreText.setText(String.format(getString(R.string.score), note.getContent()));
                    if (score < 60) {
                        scoreText.setTextColor(getResources().getColor(R.color.color_34));
                        blueSeekBar.setProgress(score);
                        blueSeekBar.setEnabled(false);
                        scoreSeekBar.setVisibility(View.GONE);
                        blueSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        scoreText.setTextColor(Color.parseColor("#ff890b"));
                        scoreSeekBar.setEnabled(false);
                        scoreSeekBar.setProgress(score);
                        scoreSeekBar.setVisibility(View.VISIBLE);
                        blueSeekBar.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * 更新作者名称，回复对象和布局
     */
    private void updateAuthorLabel() {
        // The session may be null; the self-post branch still builds a label then, but the comment
        // and grade branches below set nothing.
        UserInfo2 session = AppState.getInstance().getSession();
        if (note.getFromUid() == note.getToUid()) { // 表示楼主发布着感悟
            String fromName = "";
            boolean isMeSend = false;
            long formId = 0L;
            // An anonymous poster keeps formId at 0 and isMeSend false, and the anonymous name is
            // shown.
            if (!StringUtils.isEmpty((CharSequence) note.getAnonymous())) { // 匿名标识符不为空
                fromName = note.getAnonymous();
                isMeSend = false;
            } else { // 一般发送着
                formId = note.getFromUid();
                if (session != null && session.getUid() == note.getFromUid()) { // 是否本人发送的
                    fromName = getString(R.string.me);
                    isMeSend = true;
                } else {
                    // If no contact is found, fromName stays empty here, with no uid fallback as
                    // in the other branches; isMeSend is true in both non-anonymous cases.
                    Contact contact = AppState.getInstance().getItemMap().get(note.getFromUid());
                    if (contact != null) {
                        fromName = contact.getName();
                    }
                    isMeSend = true;
                }
            }
            String content = String.format(getString(R.string.who_release_talk), fromName);
            SpannableString result = ExpressionSpanUtils
                    .buildUserText(this, content, formId, fromName, isMeSend, nameText);
            nameText.setText(result);
            nameText.setTag(fromName);
        } else {
            // For a note sent to someone else, the label is "from to to" built from the comment or
            // grade format string, with names resolved per case below.
            switch (note.getType()) {
                case COMMENT:
                    if (session != null) {
                        // There are three cases: the user sent it, the user received it, or
                        // neither. A name is "me" for the user, the anonymous name, the contact
                        // name, or else the uid as text, so uid 1234 with no contact shows "1234".
                        if (session.getUid() == note.getFromUid()) { // 表示自己发的评论
                            Contact contact = AppState.getInstance().getItemMap().get(note.getToUid());
                            String toUidName;
                            if (contact != null) {
                                toUidName = contact.getName();
                            } else {
                                toUidName = note.getToUid() + "";
                            }
                            String fromName = getString(R.string.me);
                            String content = String.format(getString(R.string.who_to_whom_comment), fromName, toUidName);
                            SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                    true, note.getFromUid(), fromName, true, note.getToUid(), toUidName, nameText);
                            nameText.setText(result);
                        } else if (session.getUid() == note.getToUid()) { // 表示评论的是自己
                            if (!StringUtils
                                    .isEmpty((CharSequence) note.getAnonymous())) { // 表示匿名的和本人
                                String fromName = note.getAnonymous();
                                String toName = getString(R.string.me);
                                String content = String.format(getString(R.string.who_to_whom_comment), fromName, toName);
                                // The third argument to buildMentionText is false only when the
                                // sender is anonymous; every named sender passes true.
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        false, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            } else { // 有备注名称和本人
                                Contact contact = AppState.getInstance().getItemMap()
                                        .get(note.getFromUid());
                                String fromName;
                                if (contact != null) {
                                    fromName = contact.getName();
                                } else {
                                    fromName = note.getFromUid() + "";
                                }
                                String toName = getString(R.string.me);
                                String content = String.format(getString(R.string.who_to_whom_comment), fromName, toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        true, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            }
                        } else { // 他人之间的评论
                            Contact contact = AppState.getInstance().getItemMap().get(note.getToUid());
                            String toName;
                            if (contact != null) {
                                toName = contact.getName();
                            } else {
                                toName = note.getToUid() + "";
                            }
                            String content;
                            if (!StringUtils.isEmpty((CharSequence) note.getAnonymous())) { // 表示匿名
                                String fromName = note.getAnonymous();
                                content = String.format(getString(R.string.who_to_whom_comment), fromName,
                                        toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        false, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            } else {
                                Contact contact2 = AppState.getInstance().getItemMap().get(note.getFromUid());
                                String fromName;
                                if (contact2 != null) {
                                    fromName = contact2.getName();
                                } else {
                                    fromName = note.getFromUid() + "";
                                }
                                content = String.format(getString(R.string.who_to_whom_comment), fromName,
                                        toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        true, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            }
                        }
                    }
                    break;
                // Grades take the same three-way path as comments and differ only in using the
                // grade format string.
                case GRAD:
                    if (session != null) {
                        if (session.getUid() == note.getFromUid()) { // 表示自己发的评分
                            Contact contact = AppState.getInstance().getItemMap().get(note.getToUid());
                            String toUidName;
                            if (contact != null) {
                                toUidName = contact.getName();
                            } else {
                                toUidName = note.getToUid() + "";
                            }
                            String fromName = getString(R.string.me);
                            String content = String.format(getString(R.string.who_to_whom_grad),
                                    fromName, toUidName);
                            SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                    true, note.getFromUid(), fromName, true, note.getToUid(), toUidName, nameText);
                            nameText.setText(result);
                        } else if (session.getUid() == note.getToUid()) { // 表示评分的是自己
                            if (!StringUtils.isEmpty((CharSequence) note.getAnonymous())) { // 表示匿名的和本人
                                String fromName = note.getAnonymous();
                                String toName = getString(R.string.me);
                                String content = String.format(getString(R.string.who_to_whom_grad), fromName,
                                        toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        false, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            } else { // 有备注名称和本人
                                Contact contact2 = AppState.getInstance().getItemMap()
                                        .get(note.getFromUid());
                                String fromName;
                                if (contact2 != null) {
                                    fromName = contact2.getName();
                                } else {
                                    fromName = note.getFromUid() + "";
                                }
                                String toName = getString(R.string.me);
                                String content = String.format(getString(R.string.who_to_whom_grad), fromName,
                                        toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        true, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            }
                        } else { // 他人之间的评分
                            Contact contact = AppState.getInstance().getItemMap().get(note.getToUid());
                            String toName;
                            if (contact != null) {
                                toName = contact.getName();
                            } else {
                                toName = note.getToUid() + "";
                            }
                            String content;
                            if (!StringUtils.isEmpty((CharSequence) note.getAnonymous())) { // 表示匿名
                                String fromName = note.getAnonymous();
                                content = String.format(getString(R.string.who_to_whom_grad), fromName,
                                        toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        false, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            } else {
                                Contact contact2 = AppState.getInstance().getItemMap().get(note.getFromUid());
                                String fromName;
                                if (contact2 != null) {
                                    fromName = contact2.getName();
                                } else {
                                    fromName = note.getFromUid() + "";
                                }
                                content = String.format(getString(R.string.who_to_whom_grad), fromName,
                                        toName);
                                SpannableString result = ExpressionSpanUtils.buildMentionText(this, content,
                                        true, note.getFromUid(), fromName, true, note.getToUid(), toName, nameText);
                                nameText.setText(result);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, then hands the activity to a background thread; no share state is
     * changed here.
     */
    private void shareNote() {
        showProgressDialog(getString(R.string.progress));
        new NoteInfoRefreshThread(this).start();
    }

    /**
     * 获取回复输入文本
     */
    private String getReplyContent() {
        // The prefix is removed only when the text still starts with it. Example: prefix "Reply
        // Bob: " and text "Reply Bob: hi" give "hi"; if the user edits it to "Reply Bo: hi", the
        // whole text is returned.
        String content = replyEditText.getText().toString();
        if (!StringUtils.isEmpty(replyPrefix) && !StringUtils.isEmpty((CharSequence) content)) {
            if (content.startsWith(replyPrefix.toString())) {
                return content.substring(replyPrefix.length());
            } else {
                return content;
            }
        }
        return content;
    }

    private void praise() {
        // This is an optimistic update. The praised icon and the new count are shown before the
        // request returns, and nothing happens unless a note is loaded and still praisable.
        if (note != null && note.isPraiseAble()) {
            praiseNumText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_already_praises, 0, 0, 0);
            // The count is the note's praise count plus one, so 4 shows as 5. The note's own count
            // is not changed here, and pNum goes to the callback.
            int pNum = note.getPraiseCnt() + 1;
            praiseNumText.setText(pNum + "");
            RequestParams params = new RequestParams();
            params.put("noteId", noteId);
            ConnectionUtils.sendAuthedRequest(this, "https://notes.example/secret/note/add_praise", params,
                    Flags.of(true), new MarkReadCallback(this, pNum));
        }
    }

    /**
     * The checks run in order (empty, then blank, then over 500 characters), so only the first
     * failing rule shows a toast.
     */
    private boolean validateReply(String content) {
        boolean result = false;
        if (StringUtils.isEmpty((CharSequence) content)) {
            showToast(R.string.please_input_value);
        } else if (StringUtils.isBlank(content)) {
            showToast(R.string.input_all_space_or_enter);
        } else if (content.length() > 500) {
            showToast(String.format(getString(R.string.send_value_max_toast), 500));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        StatisticsUtils.onEvent(this, "Content_Click_Return");

        KeyboardUtils.hideKeyboard(this);
        // A result is set only once a note has loaded; it carries the note id, praise and reply
        // counts and the praisable flag for the calling screen.
        if (note != null) {
            Intent intent = new Intent();
            intent.putExtra("noteId", note.getNoteId());
            intent.putExtra("pNum", note.getPraiseCnt());
            intent.putExtra("rNum", note.getReplyCnt());
            intent.putExtra("isPraiseAble", note.isPraiseAble());
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The author's profile opens only for a note whose sender and recipient are the same;
            // the icon does nothing on other notes.
            case R.id.layout_note_info_headView_image_icon: {
                if (note != null) {
                    if (note.getFromUid() == note.getToUid()) {  // 只有是楼主才可以点击查看资料
                        StatisticsUtils.onEvent(this, "Content_Click_Friends");
                        UiHelper.openUserProfile(getActivity(), note.getFromUid());
                    }
                }
            }
            break;
            // Tapping the comment count clears any reply target and opens the input for a reply to
            // the note itself.
            case R.id.layout_note_info_headView_txt_comment_num:
                resetReplyInput();
                break;
            case R.id.layout_note_info_headView_txt_praise_num: {
                StatisticsUtils.onEvent(this, "Content_Click_likes");
                praise();
            }
            break;
            // The load view's restart button retries the detail request with the current replyId.
            case R.id.layout_load_view_onclick:
                loadNoteDetail();
                break;
            // The face button has no action.
            case R.id.reply_view_img_face:
                break;
            case R.id.reply_view_txtSend: {
                UserInfo2 session = AppState.getInstance().getSession();
                if (session.getUid() == note.getFromUid() || session.getUid() == note.getToUid()) {
                    StatisticsUtils.onEvent(this, "Content_Click_release");
                } else {
                    StatisticsUtils.onEvent(this, "Content_Click_Anonymous");
                }
                // The prefix is stripped first, then the text is validated, and only valid text is
                // trimmed and sent.
                String tmp = getReplyContent();
                if (validateReply(tmp)) {
                    sendReply(StringUtils.trimText(tmp));
                }
            }
            break;
            // Any other click id falls back to reloading the note.
            default:
                loadNoteDetail();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Deleting on an already empty input drops the reply target and prefix, so the next send
        // goes to the note. Example: after the whole "Reply Bob: " prefix is erased, one more
        // delete resets it.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (StringUtils.isEmpty((CharSequence) replyEditText.getText().toString())) {
                resetReplyState();
            }
        }
        // Returning false lets the edit text still handle the key normally.
        return false;
    }

    @Override
    public void onSend(BaseResult data, String info, boolean fromCache) {
        onNoteLoaded((Note) data, info, fromCache);
    }

    @Override
    public BaseResult getMessage() {
        return newNote();
    }

    @Override
    public void onRefresh() {
        if (listView.isLoading()) {
            listView.stopLoadMore();
        }
        replyId = 0;
        loadNoteDetail();
    }

    @Override
    public void onLoadMore() {
        if (listView.isRefreshing()) {
            listView.stopRefresh();
        }
        loadMoreReplies();
    }
    /**
     * 加载下一页数据
     */
    private void loadMoreReplies() {
        if (adapter != null) {
            // The last reply in the adapter becomes the paging cursor, and its results go to the
            // list callback instead of onNoteLoaded.
            replyId = adapter.getReply(adapter.getCount() - 1).getReplyId();
            RequestParams params = new RequestParams();
            params.put("noteId", noteId);
            params.put("replyId", replyId);
            // Pages hold 20 replies, the same size as the detail request and the threshold used in
            // updateLoadMore.
            params.put("count", 20);
            ConnectionUtils.sendAuthedRequest(this, "https://notes.example/secret/note/get_reply_list", params,
                    Flags.of(true), new NoteListCallback(this));
        }
    }
    /**
     * 发送留言回复
     */
    private void sendReply(String content) {
        showProgressDialog(R.string.progress);
        RequestParams params = new RequestParams();
        params.put("noteId", noteId);
        params.put("content", content);
        // toReplyId is 0 for a reply to the note, or the id of the reply chosen in onReplyClick.
        params.put("toReplyId", toReplyId);
        ConnectionUtils.sendAuthedRequest(this, "https://notes.example/secret/note/add_reply", params,
                Flags.of(true), new NoteReplyCallback(this));
    }

    public void onReplyClick(Reply reply) {
        if (reply != null) {
            // The target id is set even when no prefix is built, for example when the user taps
            // one of their own replies.
            toReplyId = reply.getReplyId();
            String tmp = reply.getFromName();
            UserInfo2 user = AppState.getInstance().getSession();
            // With a session and a positive sender id, the shown name is empty for the user's own
            // reply, else the contact name, else the uid as text; otherwise the reply's own sender
            // name is kept.
            if (user != null && reply.getFromId() > 0) {
                if (reply.getFromId() == user.getUid()) {
                    tmp = "";
                } else {
                    Contact contact = AppState.getInstance().getItemMap().get(reply.getFromId());
                    if (contact != null) {
                        tmp = contact.getName();
                    } else {
                        tmp = reply.getFromId() + "";
                    }

                }
            }
            if (!StringUtils.isEmpty((CharSequence) tmp)) {
                // The prefix is the trimmed reply label, a space, the name and ": ", drawn as a
                // grey span. The limit grows by its length: an 11-character prefix allows 511
                // characters, so 500 remain for the message.
                tmp = getString(R.string.reply).trim() + " " + tmp + ": ";
                replyPrefix = UiHelper
                        .createTextSpan(tmp, Color.parseColor("#b4b4b4"), 0,
                                replyEditText.getTextSize());
                replyEditText.setText(replyPrefix);
                replyEditText.setSelection(replyPrefix.length());
                replyEditText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(500 + tmp.length())});
            } else {
                updateReplyHint();
            }
            replyEditText.requestFocus();
            KeyboardUtils.showKeyboard(this, replyEditText);
        }
    }

    /**
     * 开始加载数据
     */
    private void loadNoteDetail() {
        // The loading state is set only while no adapter exists; refreshes keep the current list
        // visible.
        if (loadView != null && adapter == null) {
            loadView.setState(0);
        }
        RequestParams params = new RequestParams();
        params.put("noteId", noteId);
        params.put("replyId", replyId);
        params.put("count", 20);
        // This activity is the callback, so the result arrives in onSend on success or onStatus on
        // failure.
        ConnectionUtils.sendAuthedRequest(this, "https://notes.example/secret/note/get_note_detail", params,
                Flags.of(true), this);
    }

    @Override
    public void onStatus(int type, String msg) {
        // Without an adapter the load view shows the failure state; with one it stays in the data
        // state, so existing replies remain visible.
        if (adapter == null) {
            loadView.setState(1);
        } else {
            loadView.setState(2); // 有数据就显示就数据
        }
        if (listView.isRefreshing()) {
            // Any refresh or load-more is stopped, and auto-load is switched off after a failed
            // load-more.
            listView.stopRefresh(true, false);
        }
        if (listView.isLoading()) {
            listView.setAutoLoadOnBottom(false);
            listView.stopLoadMore();
        }
        // A toast appears for code -1002 or whenever the load view is not visible; the server
        // message is used if present, else a generic failure text.
        if (type == -1002 || loadView.getVisibility() != View.VISIBLE) { // 特定错误码或已有数据时Toast提示
            if (!StringUtils.isEmpty((CharSequence) msg)) {
                showToast(msg);
            } else {
                showToast(R.string.load_failed);
            }
        }
    }

    public void onNoteLoaded(Note data, String msg, boolean fromCache) {
        if (data != null) {
            // The new note replaces the old one, and the menu is invalidated so the share entry
            // can appear.
            note = data;
            invalidateOptionsMenu();
            bindNoteData();
            loadView.setState(2);
            // The first success creates the adapter; later ones pass the new replies to addReplies
            // with the note and a true flag.
            if (adapter == null) {
                adapter = new ReplyAdapter(this, note, note.getReplies());
                listView.setAdapter(adapter);
                // showFromIntent is checked only when the adapter is created, so the input opens
                // automatically at most once.
                if (showFromIntent) {
                    resetReplyInput();
                }
            } else { // 表示是下拉刷新操作
                adapter.addReplies(note.getReplies(), note, true);
            }
            // Load-more is re-evaluated from the new reply count, and the reply bar is shown on
            // every success.
            updateLoadMore();
            replyView.setVisibility(View.VISIBLE);
            if (listView.isRefreshing()) {
                listView.stopRefresh(true);
            }
            if (listView.isLoading()) {
                listView.stopLoadMore();
            }
        } else {
            // A null note stops the list's activity. If a load-more was running, pull-load is
            // turned off and a no-data toast is shown.
            if (listView.isRefreshing()) {
                listView.stopRefresh();
            }
            if (listView.isLoading()) {
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
                showToast(R.string.not_has_data);
            }
            // The empty state is set only while the load view is on screen, so a list that already
            // holds replies is left alone.
            if (loadView.isShown()) {
                loadView.setState(3);
            }
        }
    }

    /**
     * 获得分享文字
     */
    private String getShareText(long uid) {
        String result = "";
        // Assumes a logged-in session. A non-self uid missing from the contact map is named by the
        // bare uid.
        long selfUid = AppState.getInstance().getSession().getUid();
        // A uid of 0 or below yields the empty string; the user's own uid yields the self-share
        // text.
        if (uid > 0) {
            if (uid == selfUid) {
                result = getString(R.string.share_self_content);
            } else {
                Contact contact = AppState.getInstance().getItemMap().get(uid);
                String name = contact != null ? contact.getName() : uid + "";
                // Another user's text embeds the contact name, or the uid as text, followed by a
                // line break.
                result = "原来" + name + "是这样的人。\n";
            }
        }
        return result;
    }

    protected void showShareDialog() {
        // The dialog is created and wired to this listener on first use and reused after that.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setOnShareListener(this);
        }
        shareDialog.show();
    }

    @Override
    public void onShare(BaseThird platform, int id) {
        thirdParty = platform;
        // Ids 0 to 4 each record their own statistics event; any other id records none but still
        // shares.
        switch (id) {
            case 0:
                StatisticsUtils.onEvent(this, "Content_Click_Weibo");
                break;
            case 1:
                StatisticsUtils.onEvent(this, "Content_Click_Wechat");
                break;
            case 2:
                StatisticsUtils.onEvent(this, "Content_Click_Moments");
                break;
            case 3:
                StatisticsUtils.onEvent(this, "Content_Click_Qq");
                break;
            case 4:
                StatisticsUtils.onEvent(this, "Content_Click_Qzone");
                break;
        }
        // The share icon is taken from the bitmap cache under a fixed key; on a miss it is decoded
        // from resources and cached for the next share.
        Bitmap bitmap = ImageLoaderHelper.getCachedBitmap("2130837662");
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_big_share);
            ImageLoaderHelper.cacheBitmap("2130837662", bitmap);
        }
        String title = getString(R.string.share_title);
        String content = "";
        // For a self-posted note by the user, the title and content come from the note; for
        // another user's self-post, the content is their name plus a fixed phrase.
        if (note.getFromUid() == note.getToUid()) {
            if (note.getFromUid() == AppState.getInstance()
                    .getSession().getUid()) {
                title = getString(R.string.share_note_title);
                content = note.getContent();
            } else {
                Contact contact = AppState.getInstance().getItemMap().get(note.getFromUid());
                content = (contact != null ? contact.getName() : note.getFromUid() + "") + "居然这样说！";
            }
        } else {
            // For a note between two users, the recipient's share text is used when its uid is
            // positive, else the sender's, else the content stays empty.
            if (note.getToUid() > 0) {
                content = getShareText(note.getToUid());

            } else if (note.getFromUid() > 0) {
                content = getShareText(note.getFromUid());
            }
        }
        // The icon is written to the configured file at quality 100, and that path is then given
        // to the share content.
        BitmapUtils.saveBitmap(bitmap, AppConfig.Paths.iconFile, 100);
        // The share link carries "1_", then the note id, then the sharer's uid, then "_shark",
        // Base64-encoded without line breaks, and the value is escaped before it is appended to the
        // URL.
        String info = "1_" + note.getNoteId() + "_"
                + AppState.getInstance().getSession().getUid() + "_shark";
        // Example: note 42 shared by uid 7 gives "1_42_7_shark" before encoding.
        info = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
        ShareContent shareContent = new ShareContent(content, AppConfig.Paths.iconFile);
        // The link is the configured share prefix followed by "?info=" and the escaped value.
        shareContent.setUrl(AppState.getInstance().getConfigInfo().getShareUrlPrefix() + "?info=" + Uri.encode(info));
        shareContent.setTitle(title);
        thirdParty.share(shareContent, new ShareCallback(this));
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        // 当listView在滚动时强制隐藏软键盘
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Per-scroll positions are not needed; only the state changes above are used.
     */
    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
