/*
 * Backs the note list on ContactInfoActivity. Each row alternates colours by position and shows
 * the sender, time, praise and reply counts. The body is either comment text or a disabled score
 * bar, chosen by the note's type. The sender's name comes from the anonymous field or from the
 * contact map in AppState, and only a known contact makes the name clickable. Click listeners
 * receive the adapter and note so they can reach the activity. A null notes list is treated as
 * empty.
 */
package com.jalviro.stranger.widget.notice;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalviro.rippleview.RippleLinearLayout;
import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.ContactInfoActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.utils.StringUtils;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can reach the activity for resources, statistics and
     * navigation.
     */
    ContactInfoActivity activity;

    private List notes;

    public NoteListAdapter(ContactInfoActivity activity, List noteList) {
        this.activity = activity;
        this.notes = noteList;
    }

    private void bindContactClick(TextView textView,long contactId){
        textView.setOnClickListener(new ContactClickListener(this,contactId));
    }

    public Note getNote(int position) {
        // Returns null only when there is no list, and getView then leaves the row unbound.
        return notes != null ? (Note) notes.get(position) : null;
    }

    public int getCount() {
        return notes!=null?notes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getNote(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder = null;
        // The holder caches every child view on first inflation. Recycled rows take it back from
        // the tag.
        if (convertView == null) {
            holder = new NoteViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_me_note, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.seekbarLayout = (LinearLayout) convertView.findViewById(R.id.layout_seekbar);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_content);
            holder.replyText = (TextView) convertView.findViewById(R.id.txt_me_reply);
            holder.praiseText = (TextView) convertView.findViewById(R.id.txt_me_parise);
            holder.scoreText = (TextView) convertView.findViewById(R.id.txt_scores);
            holder.rippleLayout = (RippleLinearLayout) convertView.findViewById(R.id.ripLayout);
            holder.gradeSeekBar = (SeekBar) convertView.findViewById(R.id.note_seekbar);
            holder.blueSeekBar = (SeekBar) convertView.findViewById(R.id.note_blue_seekbar);
            holder.outLayout = (LinearLayout) convertView.findViewById(R.id.layout_out);
            holder.leftBg = (TextView) convertView.findViewById(R.id.txt_left_bg);
            holder.topLine = (TextView) convertView.findViewById(R.id.top_line);
            holder.bottomLine = (TextView) convertView.findViewById(R.id.line_bottom);
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }
        // The left stripe gets a background resource that UiHelper picks from the position.
        holder.leftBg.setBackgroundResource(UiHelper.getColor(position));
        // Odd positions, e.g. 3, use color_42 lines on a color_36 background, while even positions
        // use color_25 on color_31. All three views are set on every bind because recycled rows
        // keep their old colours.
        if (position % 2 != 0) {
            holder.topLine.setBackgroundColor(activity.getResources().getColor(R.color.color_42));
            holder.bottomLine.setBackgroundColor(activity.getResources().getColor(R.color.color_42));
            holder.outLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_36));
        } else {
            holder.topLine.setBackgroundColor(activity.getResources().getColor(R.color.color_25));
            holder.bottomLine.setBackgroundColor(activity.getResources().getColor(R.color.color_25));
            holder.outLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_31));
        }
        // Replaces all compound drawables with a single top icon that UiHelper picks by position.
        holder.timeText
                .setCompoundDrawablesWithIntrinsicBounds(
                0,
                UiHelper.getWatchIcon(position),
                0, 0);
        Note note=getNote(position);
        if(note!=null) {
            holder.timeText.setText(note.getSendTimeText());
            holder.praiseText.setText("" + note.getPraiseCnt());
            holder.replyText.setText("" + note.getReplyCnt());
            // Resets the grey default first, because a recycled row may still carry the contact
            // colour set below.
            holder.nameText.setTextColor(Color.parseColor("#838383"));
            String contactName;
            // A non-empty anonymous name is shown as is and its click is removed, so the sender
            // cannot be opened.
            if(!StringUtils.isEmpty(note.getAnonymous())){
                contactName=note.getAnonymous();
                holder.nameText.setOnClickListener(null);
            }else{
                // Looks up the sender by uid and shows the uid digits, e.g. "1024", until a
                // contact is found. The click is cleared first so a recycled row never opens the
                // previous row's contact.
                Contact contact = (Contact) AppState.getInstance().getItemMap().get(note.getFromUid());
                contactName = note.getFromUid() + "";
                holder.nameText.setOnClickListener(null);
                if (contact != null) {
                    contactName = contact.getName();
                    bindContactClick(holder.nameText, note.getFromUid());
                    holder.nameText.setTextColor(activity.getResources().getColor(R.color.color_4));
                }

            }
            holder.nameText.setText(contactName);

            // Repeats the stripe background set before the null check.
            holder.leftBg.setBackgroundResource(UiHelper.getColor(position));
            switch (note.getType()) {
                case COMMENT:
                    holder.seekbarLayout.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(ExpressionSpanUtils.getExpressionString(holder.contentText, note.getContent(), false));
                    break;
                case GRAD:
                    holder.seekbarLayout.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.GONE);
                    // For a grade note the content is the score as a decimal string, e.g. "75",
                    // shown through the score format string.
                    String score=note.getContent();
                    int scoreValue=Integer.parseInt(score);
                    holder.scoreText.setText(String.format(activity.getString(R.string.score),score));
                    // A score under 60, e.g. 45, shows the blue bar at progress 45 in color_34. A
                    // score of 75 shows the grade bar in color_48 instead. Both bars are disabled
                    // so the user cannot drag them.
                    if(scoreValue<60){
                        holder.scoreText.setTextColor(activity.getResources().getColor(R.color.color_34));
                        holder.blueSeekBar.setProgress(scoreValue);
                        holder.blueSeekBar.setEnabled(false);
                        holder.gradeSeekBar.setVisibility(View.GONE);
                        holder.blueSeekBar.setVisibility(View.VISIBLE);
                    }else{
                        holder.scoreText.setTextColor(activity.getResources().getColor(R.color.color_48));
                        holder.gradeSeekBar.setEnabled(false);
                        holder.gradeSeekBar.setProgress(scoreValue);
                        holder.gradeSeekBar.setVisibility(View.VISIBLE);
                        holder.blueSeekBar.setVisibility(View.GONE);
                    }

                    break;
            }
            // UiHelper fills in the praise view's state for this note.
            UiHelper.setPraiseButton(activity.getActivity(), note, holder.praiseText);
            // New listeners are made on every bind, so each click acts on the note this row now
            // shows.
            holder.replyText.setOnClickListener(new ReplyClickListener(this,note));
            holder.rippleLayout.setOnClickListener(new NoteClickListener(this,note));
        }
        return convertView;
    }

    class NoteViewHolder {
        TextView timeText;
        TextView nameText;
        TextView contentText;
        LinearLayout seekbarLayout;
        SeekBar gradeSeekBar;
        SeekBar blueSeekBar;
        TextView scoreText;
        TextView replyText;
        TextView praiseText;
        LinearLayout outLayout;
        TextView leftBg;
        TextView topLine;
        TextView bottomLine;
        RippleLinearLayout rippleLayout;
    }
}
