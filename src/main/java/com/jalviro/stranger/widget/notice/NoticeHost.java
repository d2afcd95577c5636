package com.jalviro.stranger.widget.notice;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.type.FeedType;

import java.util.List;

/**
 * 动态列表（好友收到的评价和打分）：谁评价了谁、内容或分数、时间、赞和回复数，点一行打开这条动态
 */
public class NoticeHost extends BaseAdapter {
    final Object activity;
    final Context context;
    private final List notes;
    private final LayoutInflater inflater;

    public NoticeHost(Fragment fragment, Object activity, List notes) {
        this.activity = activity;
        this.context = fragment.getActivity();
        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String nameOf(long uid, Note note) {
        if (uid <= 0) {
            return note.getAnonymous();
        }
        if (uid == AppState.getInstance().getSession().getUid()) {
            return context.getString(R.string.me);
        }
        Contact contact = (Contact) AppState.getInstance().getItemMap().get(uid);
        return contact != null ? contact.getName() : String.valueOf(uid);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_me_note, parent, false);
        }
        Note note = (Note) getItem(position);
        boolean grade = note.getType() == FeedType.GRAD;
        String from = nameOf(note.getFromUid(), note), to = nameOf(note.getToUid(), note);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(String.format(
                context.getString(grade ? R.string.who_to_whom_grad : R.string.who_to_whom_comment), from, to));
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(note.getSendTimeText());
        ((TextView) convertView.findViewById(R.id.txt_me_reply)).setText(String.valueOf(note.getReplyCnt()));
        ((TextView) convertView.findViewById(R.id.txt_me_parise)).setText(String.valueOf(note.getPraiseCnt()));
        TextView content = (TextView) convertView.findViewById(R.id.txt_content);
        content.setVisibility(grade ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.layout_seekbar).setVisibility(grade ? View.VISIBLE : View.GONE);
        if (grade) {
            int score = Integer.parseInt(note.getContent());
            SeekBar bar = (SeekBar) convertView.findViewById(score < 60 ? R.id.note_blue_seekbar : R.id.note_seekbar);
            bar.setProgress(score);
            bar.setEnabled(false);
            bar.setVisibility(View.VISIBLE);
            convertView.findViewById(score < 60 ? R.id.note_seekbar : R.id.note_blue_seekbar).setVisibility(View.GONE);
            TextView scoreText = (TextView) convertView.findViewById(R.id.txt_scores);
            scoreText.setText(String.format(context.getString(R.string.score), note.getContent()));
            scoreText.setTextColor(context.getResources().getColor(score < 60 ? R.color.color_34 : R.color.color_48));
        } else {
            content.setText(ExpressionSpanUtils.getExpressionString(content, note.getContent(), false));
        }
        convertView.findViewById(R.id.ripLayout).setOnClickListener(new NewsClickListener(this, note));
        return convertView;
    }
}
