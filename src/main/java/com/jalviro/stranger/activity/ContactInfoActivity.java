/*
 * Shows another user's profile header and a paged list of their notes. initViews reads the uid
 * extra, builds a parallax header plus a LoadView as two list headers, and wires this activity as
 * click, scroll, over-scroll and refresh listener. initData then loads basic info and the first
 * page of notes; note pages arrive through the PushCallback methods onSend and onStatus, which
 * fill noteList or set the load view's state. Scrolling fades the overlaid action bar and
 * over-scrolling stretches the parallax image between two heights. Results from the grading,
 * comment and note screens refresh the data or patch one note, and sharing builds an encoded
 * profile link.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.ImageInfo;
import com.jalviro.stranger.model.ListResult;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.thirdlogin.BaseThird;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.type.Gender;
import com.jalviro.stranger.widget.CircleImageView;
import com.jalviro.stranger.widget.CustomHeaderView;
import com.jalviro.stranger.widget.CustomListView;
import com.jalviro.stranger.widget.GuideDialog;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.jalviro.stranger.widget.notice.NoteListAdapter;
import com.jalviro.utils.BitmapUtils;
import com.jalviro.utils.StringUtils;
import com.jalviro.widget.PLA_AbsListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactInfoActivity extends ShareActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, PushCallback, CustomListView.OnOverScrollListener,
        CustomListView.OnRefreshEventListener, PLA_AbsListView.OnScrollListener {

    /**
     * Two guide pages shown in this order by GuideDialog when AppState says the contact guide is
     * still due.
     */
    private static final int[] GUIDE_IMAGES = new int[]{R.drawable.novice_guide_friend_home,
            R.drawable.novice_guide_friend_home1};

    CustomListView listView;
    ImageView shareButton;

    Long uid;
    UserInfo2 userInfo;
    String userName;

    View headerView;
    ImageView parallaxImage;
    private CircleImageView headImageView;
    private TextView scoreText;
    private TextView evaluateNumText;

    private LoadView loadView;
    private NoteListAdapter adapter;

    private List noteList = new ArrayList<>();
    /**
     * Paging cursor sent as noteId: 0 for the first page, otherwise the id of the last note in the
     * adapter.
     */
    private long lastNoteId = 0L;    //加载消息最后的id
    /**
     * When true, the next non-empty page replaces noteList instead of being appended; onLoadMore
     * clears it.
     */
    private boolean refreshing = false;

    int scrollFlag = -1;
    /**
     * Bounds for the parallax image height during over-scroll; while they stay -1 the height check
     * in onOverScroll fails, so nothing resizes.
     */
    int maxParallaxHeight = -1;
    int minParallaxHeight = -1;
    Animation.AnimationListener animationListener = new ContactAnimationListener(this);

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing or zero uid closes the screen, and initData also returns early on 0, so no
        // request is ever sent for uid 0.
        uid = intent.getLongExtra("uid", 0L);
        if (uid == 0L) {
            finish();
            return;
        }

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_me_head, null);
        parallaxImage = (ImageView) headerView.findViewById(R.id.img_parallax);
        parallaxImage.getViewTreeObserver().addOnGlobalLayoutListener(new ParallaxLayoutListener(this));
        headImageView = (CircleImageView) headerView.findViewById(R.id.img_head);
        scoreText = (TextView) headerView.findViewById(R.id.txt_score_me);
        evaluateNumText = (TextView) headerView.findViewById(R.id.txt_evaluate_num);

        shareButton = (ImageView) headerView.findViewById(R.id.img_share);
        // Share and send-note buttons start hidden; the share click handler is still attached
        // below.
        shareButton.setVisibility(View.GONE);
        View sendNote = headerView.findViewById(R.id.img_send_note);
        sendNote.setVisibility(View.GONE);

        headImageView.setOnClickListener(this);
        ImageLoaderHelper.displayHeadOf(Gender.WOMEN, "", headImageView);

        shareButton.setOnClickListener(this);

        View layout = headerView.findViewById(R.id.layout_container_content);
        // The action bar overlays the content, so the status bar height is added to the top
        // padding to keep the header contents below it.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + getStatusBarHeight(),
                layout.getPaddingRight(), 0);

        listView = (CustomListView) findViewById(R.id.contact_info_listView);
        listView.setOnRefreshEventListener(this);
        listView.setAutoLoadOnBottom(false);
        listView.setPullLoadEnable(false);
        // Added first so the profile header sits above the LoadView; onScroll and onGlobalLayout
        // depend on this order.
        listView.addHeaderView(headerView);
        loadView = (LoadView) inflateView(R.layout.load_view);
        loadView.setNormalImage(R.drawable.no_data_normal);
        loadView.setNormalText(R.string.contact_no_note_normal);
        loadView.setOnRestartClickListener(this);
        listView.addHeaderView(loadView);
        // This activity's onGlobalLayout sizes the LoadView to fill the space under the header
        // once the list is measured.
        loadView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        adapter = new NoteListAdapter(this, noteList);
        listView.setAdapter(adapter);
        findViewById(R.id.contact_info_layout_grading).setOnClickListener(this);
        findViewById(R.id.contact_info_layout_appreciate).setOnClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnOverScrollListener(this);
        listView.setOnLoadListener(new ParallaxTouchListener(this));
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        if (uid == 0L) {
            return;
        }
        Contact contactMap = (Contact) AppState.getInstance()
                .getItemMap().get(uid);
        // Falls back to the uid as text when the contact is not in AppState's item map; for
        // example uid 42 gives the title 42.
        userName = contactMap != null
                ? contactMap.getName() : "" + uid;
        setTitle(userName);
        // Basic info and the first note page are requested together and answered by separate
        // callbacks.
        loadBasicInfo();
        loadNotes();
        if (AppState.getInstance().isShowContactInfoGuide()) {
            new GuideDialog(getActivityContext()).show(GUIDE_IMAGES,
                    new ContactGuideActionListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes match the starts in onClick: 100 grading and 101 comment; 102 returns updated
        // counts for one note as extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                onRefresh();
            } else if (requestCode == 101) {
                // After a comment is posted, the note list reloads from the first page and then
                // offers the grading dialog.
                refreshing = true;
                lastNoteId = 0L;
                loadNotes();
                showGradeDialog();
            } else if (requestCode == 102) {
                // data is read only when notes exist; a 102 result with no list is ignored.
                if (noteList.size() > 0) {
                    long noteId = data.getLongExtra("noteId", 0L);
                    int praiseNum = data.getIntExtra("pNum", 0);
                    int replyNum = data.getIntExtra("rNum", 0);
                    boolean isPraiseAble = data.getBooleanExtra("isPraiseAble", true);
                    updateNote(noteId, praiseNum, replyNum, isPraiseAble);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_load_view_onclick:
                // The LoadView's restart button retries loadNotes with the current cursor, without
                // resetting lastNoteId or refreshing.
                loadNotes();
                break;
            case R.id.contact_info_layout_grading:
                Intent intent = new Intent(getActivityContext(), ScoreActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("name", userName);
                startActivityForResult(intent, 100);
                break;
            case R.id.contact_info_layout_appreciate:
                StatisticsUtils.onEvent(this, "Friends_Click_Rate");
                intent = new Intent(this, SendCommentActivity.class);
                intent.putExtra("key_toUid", uid);
                intent.putExtra("key_toName", userName);
                startActivityForResult(intent, 101);
                break;
            case R.id.img_head:
                if (userInfo != null) {
                    // With no user info loaded yet, the viewer gets an empty ImageInfo.
                    UiHelper.showImageViewer(headImageView, userInfo.getHead());
                } else {
                    UiHelper.showImageViewer(headImageView, new ImageInfo());
                }
                break;
            case R.id.img_share:
                StatisticsUtils.onEvent(this, "Friends_Click_Share");
                shareProfile();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since window features must be set before the content
        // view is created.
        requestWindowFeature((long) Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("all")
    @Override
    public void onGlobalLayout() {
        // Removed on first call so the sizing below runs once.
        loadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        listView.setPullRefreshEnable(false);
        int headHeight = headerView.getHeight();
        // The LoadView takes whatever list height the header leaves; for example a 1200-pixel list
        // with a 500-pixel header gives 700.
        int loadViewHeight = listView.getHeight() - headHeight;
        View view = loadView.getViewRoot();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // -1 is MATCH_PARENT for the width.
            params = new ViewGroup.LayoutParams(-1, loadViewHeight);
        } else {
            params.height = loadViewHeight;
        }
        view.setLayoutParams(params);
    }

    /**
     * Tells the request layer to parse the response's list field into Note objects.
     */
    public ListResult createNoteList() {
        return new ListResult("list", Note.class);
    }

    @Override
    public BaseResult getMessage() {
        return createNoteList();
    }

    @Override
    public void onSend(BaseResult baseResult, String url, boolean isUI) {
        // The result is always the ListResult built by getMessage, so the cast holds for this
        // callback.
        ListResult listResult = (ListResult) baseResult;
        onNotesLoaded(listResult, url, isUI);
    }

    @Override
    public void onStatus(int status, String tips) {
        // On failure the LoadView shows state 1 if nothing is listed yet and state 2 otherwise.
        if (adapter.getCount() == 0) {
            loadView.setState(1);
        } else {
            loadView.setState(2);
        }
        dismissProgressDialog();
        if (listView.isRefreshing()) {
            // Ends any pending pull refresh and load-more so the list's indicators do not stay
            // active after the failure.
            listView.stopRefresh(true, false);
        }
        if (listView.isLoadingMore()) {
            listView.setAutoLoadOnBottom(false);
            listView.stopLoadMore();
        }
        // A toast appears for status -1002, or whenever the LoadView is hidden and so cannot show
        // the failure itself; the server's tips are used when present.
        if (status == -1002
                || loadView.getVisibility() != View.VISIBLE) {
            if (!StringUtils.isNullOrEmpty((CharSequence) tips)) {
                showToast(tips);
            } else {
                showToast(R.string.load_failed);
            }
        }
    }

    public void onNotesLoaded(ListResult result, String url, boolean isUi) {
        dismissProgressDialog();
        List notes = result.getList();
        // A non-empty page is appended, or replaces the list during a refresh.
        if (!notes.isEmpty()) {
            loadView.setState(2);
            if (refreshing) {
                noteList.clear();
            }
            noteList.addAll(notes);
            adapter.notifyDataSetChanged();
            // 20 is the count sent in loadNotes, so a full page means more may exist and enables
            // loading on scroll to the bottom.
            if (notes.size() == 20) {
                listView.setAutoLoadOnBottom(true);
                listView.setPullLoadEnable(true);
            }
            if (listView.isRefreshing()) {
                listView.stopRefresh(true);
            }
            if (listView.isLoadingMore()) {
                listView.stopLoadMore();
            }
        } else {
            // An empty page during a refresh still clears old notes; with nothing left the
            // LoadView shows state 3.
            if (refreshing) {
                noteList.clear();
                adapter.notifyDataSetChanged();
            }
            if (adapter.getCount() == 0) {
                loadView.setState(3);
            } else {
                loadView.setState(2);
            }
            if (listView.isRefreshing()) {
                listView.stopRefresh();
            }
            // An empty page while loading more means the end was reached, so loading more is
            // disabled and the user is told there is no more data.
            if (listView.isLoadingMore()) {
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
                showToast(R.string.not_has_data);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is shown only when the LoadView is hidden, since a visible LoadView already
        // shows the loading state.
        if (loadView.getVisibility() != View.VISIBLE) {
            showProgressDialog();
        }
        if (listView.isLoadingMore()) {
            listView.stopLoadMore();
        }
        // Resets the cursor and marks a refresh so the first page replaces the current notes;
        // basic info reloads too.
        refreshing = true;
        lastNoteId = 0L;
        loadBasicInfo();
        loadNotes();
    }

    @Override
    public void onLoadMore() {
        if (adapter != null) {
            if (listView.isRefreshing()) {
                listView.stopRefresh();
            }
            refreshing = false;
            // The last listed note's id becomes the cursor; if the adapter returns null no request
            // is sent.
            Note note = adapter.getNote(adapter.getCount() - 1);
            if (note != null) {
                lastNoteId = note.getNoteId();
                loadNotes();
            }
        }
    }

    private void updateNote(long noteId, int praiseNum, int replyNum, boolean isPraiseAble) {
        // Id 0 is the default from the result extras and means no note was reported.
        if (noteId == 0L || noteList.size() == 0) {
            return;
        }
        Iterator iterator = noteList.iterator();
        while (iterator.hasNext()) {
            Note note = (Note) iterator.next();
            // Only the first note with a matching id is updated, and the scan stops there.
            if (note.getNoteId() == noteId) {
                note.setReplyCnt(replyNum);
                note.setPraiseCnt(praiseNum);
                note.setPraiseAble(isPraiseAble);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    private void loadNotes() {
        // State 0 is set only when the list is empty, so loading more or refreshing over existing
        // notes leaves the LoadView alone.
        if (loadView != null && adapter.getCount() == 0) {
            loadView.setState(0);
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("noteId", lastNoteId);
        params.put("count", 20);
        // Responses come back to this activity through getMessage, onSend and onStatus.
        ConnectionUtils.sendAuthedRequest(this, "https://api.chatapp.example/secret/unote/get_user_note", params,
                Flags.of(true), this);
    }

    private void loadBasicInfo() {
        if (uid != 0L) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            // The basic-info response is handled by a separate UserInfoCallback, not by this
            // activity's PushCallback methods.
            ConnectionUtils.sendAuthedRequest(this, "https://api.chatapp.example/secret/user/get_basic_info", params,
                    Flags.of(true), new UserInfoCallback(this));
        }
    }

    final void refreshHeader() {
        // Without user info the header shows an empty score and the default women's head image.
        if (userInfo == null) {
            scoreText.setText(ExpressionSpanUtils.formatScore("", scoreText));
            ImageLoaderHelper.displayHeadOf(Gender.WOMEN, "", headImageView);
        } else {
            scoreText.setText(ExpressionSpanUtils.formatScore(userInfo.getScore() + "", scoreText));
            ImageLoaderHelper.displayHeadOf(userInfo.getSex(), userInfo.getHead().getSmallUrl(), headImageView);
        }
    }

    private void showGradeDialog() {
        if (uid != 0L) {

            // Uses the placeholder TA in the grading prompt when the user's name is empty.
            String name = StringUtils.isNullOrEmpty((CharSequence) userName)
                    ? String.format(getString(R.string.grad_toast), "TA") : String.format(getString(R.string.grad_toast), userName);

            new ModalDialogBuilder(this)
                    .setMessage(R.string.comment_success)
                    .setTitleText(name)
                    .setNegativeButton(R.string.grading, new ScoreClickListener(this))
                    .setPositiveButton(R.string.no, new DismissClickListener(this))
                    .show();

        }
    }

    private void shareProfile() {
        showProgressDialog(getString(R.string.progress));
        new ContactLoadThread(this).start();
    }

    @Override
    public void onShare(BaseThird baseThird, int index) {
        super.onShare(baseThird, index);
        switch (index) {
            case 0:
                StatisticsUtils.onEvent(this, "Friends_Click_Weibo");
                break;
            case 1:
                StatisticsUtils.onEvent(this, "Friends_Click_Wechat");
                break;
            case 2:
                StatisticsUtils.onEvent(this, "Friends_Click_Moments");
                break;
            case 3:
                StatisticsUtils.onEvent(this, "Friends_Click_Qq");
                break;
            case 4:
                StatisticsUtils.onEvent(this, "Friends_Click_Qzone");
                break;
        }
        String key = "2130837662";
        // The share icon is decoded from resources once and then reused from the image cache under
        // this fixed key.
        Bitmap bm = ImageLoaderHelper.getCachedBitmap(key);
        if (bm == null) {
            bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_big_share);
            ImageLoaderHelper.cacheBitmap(key, bm);
        }

        // The link refers to the newest listed note, or 0 when there are no notes; the score falls
        // back to 0 when unknown or empty.
        long noteId = noteList.isEmpty() ? 0L : ((Note) noteList.get(0)).getNoteId();
        String score = userInfo != null ?
                (StringUtils.isNullOrEmpty(userInfo.getScore()) ? "0" : userInfo.getScore()) : "0";
        // The icon is written to a file at quality 100 because ShareContent takes the file path,
        // not the bitmap.
        BitmapUtils.saveBitmap(bm, AppConfig.Paths.iconFile, 100);
        ShareContent shareContent = new ShareContent(userName + getString(R.string.share_other_content),
                AppConfig.Paths.iconFile);
        // Fields are joined by underscores; for example session uid 5, profile uid 7, no notes and
        // score 0 give 2_5_7_0_0_shark.
        String content = "2_" + AppState.getInstance().getSession().getUid() + "_" + uid + "_"
                + noteId + "_" + score + "_shark";
        // Base64 without line breaks, then URI-encoded, because Base64 output can contain
        // characters that are not safe in a query value.
        content = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        shareContent.setUrl(AppState.getInstance().getConfigInfo().getShareUrlPrefix() + "?info=" + Uri.encode(content));
        shareContent.setTitle(getString(R.string.share_title));
        baseThird.share(shareContent, new ShareResultCallback(this));
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        float alpha = 0;
        // The first visible child decides how far the profile header has scrolled: minus its top
        // when it is the header, 0 when the refresh header is above it, and its full height once
        // it has scrolled out.
        View headerView = listView.getChildAt(0);
        float headHeight = 0;
        if (headerView == null) {
            headHeight = 0;
        } else if (headerView == this.headerView) {
            headHeight = -headerView.getTop();
        } else if (headerView instanceof CustomHeaderView) {
            headHeight = 0;
        } else {
            headHeight = this.headerView.getHeight();
        }
        int miniHeaderHeight = this.headerView.getHeight();
        ActionBar actionBar = getSupportActionBar();
        if (this.headerView.getVisibility() == View.GONE) {
            alpha = loadView.getVisibility() == View.VISIBLE ? 1 : 0;
        } else {
            // Alpha is the scrolled distance clamped to the range from 0 to the header height
            // minus the two subtracted heights, divided by that range; for a range of 400,
            // scrolling 100 gives 0.25 and alpha1 63.
            alpha = (Math.min(Math.max(headHeight, 0), miniHeaderHeight - actionBar.c() - getStatusBarHeight())) / (miniHeaderHeight - actionBar.c() - getStatusBarHeight());
        }
        int alpha1 = (int) (alpha * (float) 255);
        setActionBarAlpha(alpha);
        actionBar.a(alpha1);
    }

    @Override
    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent) {
        if (parallaxImage.isShown()) {
            // Resizing only follows touch-driven over-scroll and only while the image is no taller
            // than the maximum.
            if (parallaxImage.getHeight() <= maxParallaxHeight && isTouchEvent) {
                if (deltaY < 0) {
                    // Pulling down grows the image by half the drag, capped at the maximum; height
                    // 300 with deltaY -40 becomes 320.
                    if (parallaxImage.getHeight() - deltaY / 2 >= minParallaxHeight) {
                        ViewGroup.LayoutParams layoutParams = parallaxImage.getLayoutParams();
                        layoutParams.height = parallaxImage.getHeight() - deltaY / 2 < maxParallaxHeight ? parallaxImage.getHeight() - deltaY / 2 : maxParallaxHeight;
                        parallaxImage.requestLayout();
                    }
                } else {
                    if (parallaxImage.getHeight() > minParallaxHeight) {
                        ViewGroup.LayoutParams layoutParams = parallaxImage.getLayoutParams();
                        // Pushing up shrinks the image by the full delta down to the minimum, and
                        // returns true so the list does not scroll by that amount as well.
                        layoutParams.height = parallaxImage.getHeight() - deltaY > minParallaxHeight ? parallaxImage.getHeight() - deltaY : minParallaxHeight;
                        parallaxImage.requestLayout();
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
