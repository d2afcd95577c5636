package com.jalviro.stranger.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.thirdlogin.BaseThird;
import com.jalviro.stranger.thirdlogin.account.ShareItem;
import com.jalviro.stub.QuizApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A quiz answered through to its result, the result shared by SMS, and a contact picked for a contact quiz. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends LoggedInTest {
    private QuizApi quiz;

    @Before
    public void quiz() {
        quiz = new QuizApi(app);
    }

    static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void answersAQuizAndSharesTheResultBySms() throws Exception {
        final QuestionsActivity questions = Screens.open(QuestionsActivity.class, new Intent().putExtra("qid", 1L)).get();
        await(() -> AccountFlowsTest.find(questions.getWindow().getDecorView(), "Answer at once") != null);
        AccountFlowsTest.find(questions.getWindow().getDecorView(), "Answer at once").performClick();
        await(() -> AccountFlowsTest.find(questions.getWindow().getDecorView(), "Bring the van") != null);
        AccountFlowsTest.find(questions.getWindow().getDecorView(), "Bring the van").performClick();
        Intent result = shadowOf(questions).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());

        final TestResultActivity test = Screens.open(TestResultActivity.class, result).get();
        await(() -> test.inviteButton.getVisibility() == View.VISIBLE);
        assertTrue(AccountFlowsTest.find(test.getWindow().getDecorView(), "The loyal one: always there.") != null);
        test.inviteButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && grid(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        GridView items = grid(share.getWindow().getDecorView());
        click(items, test.getString(R.string.sms));
        Intent sms = shadowOf(test).getNextStartedActivity();
        Intent sent = sms.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra("sms_body").contains("/share?result=r_loyal"));
        await(() -> quiz.events.contains("2:1"));
        Field type = BaseThird.class.getDeclaredField("type");
        type.setAccessible(true);
        assertEquals(1, type.getInt(click(items, test.getString(R.string.weichat_friend_circle)).getPlatform()));
    }

    private static ShareItem click(GridView items, String title) {
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            ShareItem item = (ShareItem) items.getAdapter().getItem(i);
            if (title.equals(item.getTitle())) {
                items.performItemClick(items.getChildAt(i), i, i);
                return item;
            }
        }
        return null;
    }

    @Test
    public void contactQuizPicksAContact() throws Exception {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        contacts.add(new Contact(77L, "Alice", "13700000077"));
        AppState.getInstance().setItemList(contacts);
        final QuestionsActivity questions = Screens.open(QuestionsActivity.class, new Intent().putExtra("qid", 2L)).get();
        await(() -> questions.findViewById(R.id.button).getVisibility() == View.VISIBLE);
        questions.findViewById(R.id.button).performClick();
        Intent pick = shadowOf(questions).getNextStartedActivity();
        assertEquals("2", pick.getStringExtra("qSetId"));

        final ContactsListActivity list = Screens.open(ContactsListActivity.class, pick).get();
        await(() -> list.adapter.getCount() == 1);
        list.onItemClick(null, null, 0, 0);
        AccountFlowsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.confirm)).performClick();
        Intent comment = shadowOf(list).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(77L, comment.getLongExtra("key_toUid", 0));
    }
}
