package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.thirdlogin.BaseThird;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.widget.CustomListView;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stub.AppApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's notes, a note's page (praise, reply), sending a note, a comment and a grade, against the API stub. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends LoggedInTest {
    private void sendNote(String text) throws Exception {
        final SendNoteActivity send = Screens.open(SendNoteActivity.class, new Intent()).get();
        ((EditText) send.findViewById(R.id.send_note_edit_content)).setText(text);
        send.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.btn_menu));
        await(send::isFinishing);
    }

    @Test
    public void homeShowsTheNoteSent() throws Exception {
        sendNote("hello friends");
        final HomeActivity home = Screens.open(HomeActivity.class, new Intent().putExtra("index", 1)).get();
        final Note[] shown = new Note[1];
        await(() -> (shown[0] = shownNote(home, R.id.listview_note, "hello friends")) != null);
        // the counts a note's page hands back reach the list
        Intent back = new Intent().putExtra("noteId", shown[0].getNoteId()).putExtra("pNum", 3).putExtra("rNum", 2);
        home.onActivityResult(102, Activity.RESULT_OK, back);
        assertEquals(3, shown[0].getPraiseCnt());
        assertEquals(2, shown[0].getReplyCnt());
    }

    static Note shownNote(Activity screen, int listId, String content) {
        ListAdapter notes = ((CustomListView) screen.findViewById(listId)).getAdapter();
        for (int i = 0; notes != null && i < notes.getCount(); i++) {
            if (notes.getItem(i) instanceof Note && content.equals(((Note) notes.getItem(i)).getContent())) {
                return (Note) notes.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void meTabShowsMyScoreAndTheNotesAboutMe() throws Exception {
        login(friend);
        Intent comment = new Intent().putExtra("key_toUid", me.uid).putExtra("key_toName", "Me");
        final SendCommentActivity send = Screens.open(SendCommentActivity.class, comment).get();
        ((EditText) send.findViewById(R.id.send_comment_editValue)).setText("a good listener");
        send.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.btn_send_coment));
        await(send::isFinishing);
        login(me);
        final Activity home = Screens.open(HomeActivity.class, new Intent().putExtra("index", 0)).get();
        await(() -> shownNote(home, R.id.listview_me, "a good listener") != null);
        assertTrue(AccountFlowsTest.find(home.getWindow().getDecorView(), home.getString(R.string.overall_comment)) != null);
    }

    @Test
    public void contactsTabOpensAContactsProfile() throws Exception {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        contacts.add(new Contact(friend.uid, "Friend", friend.phone));
        AppState.getInstance().setItemList(contacts);
        final Activity home = Screens.open(HomeActivity.class, new Intent().putExtra("index", 2)).get();
        final ListView list = (ListView) home.findViewById(R.id.listview_contacts);
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend.uid, profile.getLongExtra("uid", 0));
    }

    @Test
    public void notePageCountsPraiseAndReply() throws Exception {
        sendNote("about me");
        final NoteInfoActivity info = Screens.open(NoteInfoActivity.class, new Intent().putExtra("noteId", 1L)).get();
        await(() -> info.note != null);
        final TextView praise = (TextView) info.findViewById(R.id.layout_note_info_headView_txt_praise_num);
        praise.performClick();
        await(() -> !info.note.isPraiseAble());
        assertEquals("1", praise.getText().toString());
        assertEquals(1, info.note.getPraiseCnt());
        info.replyEditText.setText("a reply");
        info.findViewById(R.id.reply_view_txtSend).performClick();
        await(() -> "1".equals(info.commentNumText.getText().toString()));
        assertEquals(1, info.note.getReplyCnt());
        info.onBackPressed();
        assertEquals(1, shadowOf(info).getResultIntent().getIntExtra("pNum", 0));
        assertEquals(1, shadowOf(info).getResultIntent().getIntExtra("rNum", 0));
    }

    @Test
    public void sharesANoteAboutSomeoneOutsideMyContacts() throws Exception {
        AppApi.User stranger = app.addUser("13700000003", "secret3");
        Intent comment = new Intent().putExtra("key_toUid", stranger.uid).putExtra("key_toName", "Stranger");
        final SendCommentActivity send = Screens.open(SendCommentActivity.class, comment).get();
        ((EditText) send.findViewById(R.id.send_comment_editValue)).setText("quiet");
        send.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.btn_send_coment));
        await(send::isFinishing);
        final NoteInfoActivity info = Screens.open(NoteInfoActivity.class, new Intent().putExtra("noteId", 1L)).get();
        await(() -> info.note != null);
        final ShareContent[] shared = new ShareContent[1];
        info.onShare(new BaseThird(info) {
            public void share(ShareContent content, LoginCallback2 callback) {
                shared[0] = content;
            }
        }, 1);
        assertEquals("原来" + stranger.uid + "是这样的人。\n", shared[0].getText());
        assertFalse(shared[0].getTargetUrl().contains("\n"));
    }

    @Test
    public void gradeAndCommentReloadTheProfile() throws Exception {
        Intent profile = new Intent().putExtra("uid", friend.uid);
        final ContactInfoActivity contact = Screens.open(ContactInfoActivity.class, profile).get();
        contact.findViewById(R.id.contact_info_layout_grading).performClick();
        Intent grade = shadowOf(contact).getNextStartedActivityForResult().intent;
        final ScoreActivity score = Screens.open(ScoreActivity.class, grade).get();
        ((SeekBar) score.findViewById(R.id.seekbar_pross)).setProgress(80);
        shadowOf(Looper.getMainLooper()).idle();
        score.findViewById(R.id.btn_score).performClick();
        await(score::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());
        assertEquals(80, (int) friend.scores.get(0));
        shadowOf(contact).receiveResult(grade, Activity.RESULT_OK, null);
        await(() -> contact.userInfo != null && contact.userInfo.getScore().startsWith("80"));

        Intent comment = new Intent().putExtra("key_toUid", friend.uid).putExtra("key_toName", "Friend");
        final SendCommentActivity send = Screens.open(SendCommentActivity.class, comment).get();
        ((EditText) send.findViewById(R.id.send_comment_editValue)).setText("kind and funny");
        send.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.btn_send_coment));
        await(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
    }

    @Test
    public void messageNoticeListsACommentToMe() throws Exception {
        login(friend);
        Intent comment = new Intent().putExtra("key_toUid", me.uid).putExtra("key_toName", "Me");
        final SendCommentActivity send = Screens.open(SendCommentActivity.class, comment).get();
        ((EditText) send.findViewById(R.id.send_comment_editValue)).setText("always on time");
        send.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.btn_send_coment));
        await(send::isFinishing);
        login(me);
        final MessageNoticeActivity notices = Screens.open(MessageNoticeActivity.class, new Intent()).get();
        await(() -> notices.adapter != null && notices.adapter.getCount() == 1);
    }

    @Test
    public void serverDownShowsTheRetryView() throws Exception {
        api.stop();
        final NoteInfoActivity info = Screens.open(NoteInfoActivity.class, new Intent().putExtra("noteId", 1L)).get();
        await(() -> ((LoadView) info.findViewById(R.id.layout_load_view)).getState() == 1);
    }
}
