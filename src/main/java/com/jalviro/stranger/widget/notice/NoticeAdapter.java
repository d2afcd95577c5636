/*
 * Builds the rows of a notice list, one Message2 per row, whose type picks the layout: 4 is a
 * system message, 3 is a reply on a note, and other types read only the note. getView recycles
 * rows through NoticeHolder and restores default view state. It then fills text from the notice's
 * system, reply or note object. A switch on the type and on the note's type code chooses the
 * visible sections and how names read. Positive uids go to UiHelper.showUserName, others show the
 * note's anonymous name, and the session uid gives 'me' wording. Each call ends by attaching fresh
 * click listeners bound to the current notice.
 */
package com.jalviro.stranger.widget.notice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list itself, not a copy; getView casts each element to
	 * Message2.
	 */
	private List items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Package-visible so NoticeHeadClickListener can open profiles with it; it is also used for
     * resources and inflation.
     */
    Context context;


    public NoticeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * isFrom is true for the sender-name views and false for the recipient-name views, as the
     * calls at the end of getView show.
     */
    private void bindOpenListener(TextView view, com.jalviro.stranger.model.Message2 notice, boolean isFrom) {
        view.setOnClickListener(new NoteReceiverClickListener(this, isFrom, notice));
    }

    /**
     * Always shows the note recipient's head (toUid head id and image), whichever image view is
     * passed in.
     */
    private void loadAvatar(com.jalviro.stranger.model.Note note, ImageView icon) {
        ImageLoaderHelper.displayHead(note.getToUidHeadId(), note.getToHeadImage(), icon);
    }
	@Override
	public int getCount() {
		// Counts every item in the stored list, including any notice type the switch does not
		// handle.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHolder holder = null;
		// 复用listview的item
		if (convertView == null) {
			holder = new NoticeHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_layout, null);
            holder.fromName = (TextView)convertView.findViewById(R.id.txt_from_name);
            holder.time = (TextView)convertView.findViewById(R.id.txt_message_time);
            holder.content = (TextView)convertView.findViewById(R.id.txt_content);
            holder.title = (TextView)convertView.findViewById(R.id.txt_message_title);
            holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.layout_reply);
            holder.scoreHeadImage = (CircleImageView)convertView.findViewById(R.id.img_message_head_score);
            holder.toContent = (TextView)convertView.findViewById(R.id.txt_message_to_content);
            holder.replyFromNameScore = (TextView)convertView.findViewById(R.id.txt_reply_from_name_score);
            holder.replyToNameScore = (TextView)convertView.findViewById(R.id.txt_reply_to_name_score);
            holder.scoreLayout = (LinearLayout)convertView.findViewById(R.id.score_layout);
            holder.headImage = (CircleImageView)convertView.findViewById(R.id.img_message_head);
            holder.replyFromName = (TextView)convertView.findViewById(R.id.txt_reply_from_name);
            holder.hasProgress = (TextView)convertView.findViewById(R.id.txt_has_progress);
            holder.replyToName = (TextView)convertView.findViewById(R.id.txt_reply_to_name);
            holder.toScore = (TextView)convertView.findViewById(R.id.txt_to_score);
            holder.isPj = (TextView)convertView.findViewById(R.id.txt_ispj);
            holder.noteBlueSeekBar = (SeekBar)convertView.findViewById(R.id.note_blue_seekbar);
            holder.noteSeekBar = (SeekBar)convertView.findViewById(R.id.note_seekbar);
            holder.progressLayout = (LinearLayout)convertView.findViewById(R.id.layout_progress);
            holder.scoreLayoutBg = (LinearLayout)convertView.findViewById(R.id.score_layout_bg);
            holder.sendNote = (TextView)convertView.findViewById(R.id.txt_send_note);
            holder.progressScoreLayout = (LinearLayout)convertView.findViewById(R.id.layout_progress_score);
            holder.noteSeekBarScore = (SeekBar)convertView.findViewById(R.id.note_seekbar_score);
            holder.noteBlueSeekBarScore = (SeekBar)convertView.findViewById(R.id.note_blue_seekbar_score);
            holder.hasProgressScore = (TextView)convertView.findViewById(R.id.txt_has_progress_score);
			convertView.setTag(holder);
		} else {
			holder = (NoticeHolder) convertView.getTag();
		}


        com.jalviro.stranger.model.Note note = null;
        com.jalviro.stranger.model.Reply reply = null;
        com.jalviro.stranger.model.SystemMessage sys = null;
        // Rows are recycled, so properties that later branches change are first restored here.
        // Name colors go back to color_44; the score progress block, sendNote and isPj are hidden;
        // toScore and fromName are shown; and the background returns to color_38. All four seek
        // bars are disabled so they only display a value.
        holder.replyToNameScore.setTextColor(context.getResources().getColor(R.color.color_44));
        holder.replyFromName.setTextColor(context.getResources().getColor(R.color.color_44));
        holder.replyFromNameScore.setTextColor(context.getResources().getColor(R.color.color_44));
        holder.replyToName.setTextColor(context.getResources().getColor(R.color.color_44));
        holder.progressScoreLayout.setVisibility(View.GONE);
        holder.sendNote.setVisibility(View.GONE);
        holder.noteBlueSeekBar.setEnabled(false);
        holder.noteSeekBar.setEnabled(false);
        holder.noteSeekBarScore.setEnabled(false);
        holder.noteBlueSeekBarScore.setEnabled(false);
        holder.toScore.setVisibility(View.VISIBLE);
        holder.fromName.setVisibility(View.VISIBLE);
        holder.isPj.setVisibility(View.GONE);
        holder.scoreLayoutBg.setBackgroundColor(context.getResources().getColor(R.color.color_38));
		// Each item must be a Message2, otherwise the cast throws ClassCastException.
		com.jalviro.stranger.model.Message2 notice = (com.jalviro.stranger.model.Message2) items.get(position);
		int type = notice.getType();
        // This first pass picks the payload. Type 4 reads only the system message. Type 3 reads
        // both the reply and its note and puts the note content in the content line. Any other
        // type reads only the note. The switch below relies on this, since note stays null for
        // type 4 and reply is set only for type 3.
        if (type == 4) {
            sys = notice.getSys();
            holder.fromName.setVisibility(View.VISIBLE);
            holder.fromName.setText(sys.getTitle());
            holder.title.setText("");
            holder.time.setText(notice.getTime());
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(ExpressionSpanUtils.getExpressionString(holder.content, sys.getContent(), false));
        } else if(type == 3) {
            // Type 3 caps the content line at one line before the switch also sets single-line
            // mode.
            holder.content.setMaxLines(1);
            reply = notice.getReplyInfo();
            note = notice.getNoteInfo();
            holder.time.setText(notice.getTime());
            holder.content.setText(ExpressionSpanUtils.getExpressionString(holder.content, note.getContent(), false));
        }else {
            note = notice.getNoteInfo();
            holder.time.setText(notice.getTime());
        }

		switch (type) {
		case 1:  //评价笔记
            holder.content.setSingleLine(true);
            holder.fromName.setVisibility(View.VISIBLE);
            // A fromUid of zero or less is shown by the note's anonymous name instead of going to
            // showUserName; the same test recurs in the branches below.
            if (note.getFromUid() <= 0) {
                holder.fromName.setText(note.getAnonymous());
            } else {
                UiHelper.showUserName(note.getFromUid(), holder.fromName);
            }
            holder.scoreLayoutBg.setBackgroundColor(context.getResources().getColor(R.color.color_20));
            // Type code 0 shows the note text under the evaluate_you title; any other code treats
            // the content as a numeric score shown on a progress bar.
            if (note.getType().getCode() == 0) {
                holder.hasProgress.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.scoreLayout.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.title.setText(context.getResources().getString(R.string.evaluate_you));
                holder.content.setText(ExpressionSpanUtils.getExpressionString(holder.content, note.getContent(), false));
            } else {

                // In the score variant the plain content line is hidden, and the separate score
                // progress block, reset to hidden above, is shown.
                holder.scoreLayout.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.GONE);
                holder.title.setText(context.getResources().getString(R.string.score_you));
                holder.content.setVisibility(View.GONE);
                holder.hasProgressScore.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.progressScoreLayout.setVisibility(View.VISIBLE);
                // The content must parse as a decimal integer or parseInt throws
                // NumberFormatException. Scores below 60 use the blue bar with color_12, others
                // the normal bar with color_48. For example, '45' sets the blue bar to 45 and '80'
                // sets the normal bar to 80.
                if(Integer.parseInt(note.getContent()) < 60) {
                    holder.noteBlueSeekBarScore.setVisibility(View.VISIBLE);
                    holder.noteSeekBarScore.setVisibility(View.GONE);
                    holder.hasProgressScore.setTextColor(context.getResources().getColor(R.color.color_12));
                    holder.noteBlueSeekBarScore.setProgress(Integer.parseInt(note.getContent()));
                } else {

                    holder.hasProgressScore.setTextColor(context.getResources().getColor(R.color.color_48));
                    holder.noteBlueSeekBarScore.setVisibility(View.GONE);
                    holder.noteSeekBarScore.setVisibility(View.VISIBLE);
                    holder.noteSeekBarScore.setProgress(Integer.parseInt(note.getContent()));
                }
                // The score string formats the raw content text, not the parsed number.
                holder.hasProgressScore.setText(String.format(context.getString(R.string.score), note.getContent()));
            }

			break;
		case 2:
            // Praise notices hide the content line; the note text appears in toContent inside the
            // reply section instead.
            holder.content.setSingleLine(true);

            holder.content.setVisibility(View.GONE);

            // fromId, toId and the session uid together select one of the three layouts below and
            // decide which names read as the viewer.
            long fromId = note.getFromUid();
            long toId = note.getToUid();
            int num = note.getPraiseCnt();
            long myId = AppState.getInstance().getSession().getUid();
            if (note.getType().getCode() == 0) {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.scoreLayout.setVisibility(View.GONE);
                holder.hasProgress.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                // Three cases by id. If sender, recipient and session user are all equal, the row
                // shows the me_send_note line. If the sender equals the recipient but is not the
                // session user, it shows the sender plus send_note_notice. Otherwise the row reads
                // as a message from sender to recipient. Example: from 7, to 7, me 7 takes the
                // first case; from 7, to 7, me 9 the second; from 7, to 8 the third.
                if(fromId == myId && fromId == toId) {
                    holder.replyToNameScore.setVisibility(View.GONE);
                    holder.fromName.setVisibility(View.GONE);
                    holder.title.setText(context.getString(R.string.note_praises, num));
                    loadAvatar(note, holder.scoreHeadImage);
                    holder.replyFromNameScore.setText(Html.fromHtml(context.getResources().getString(R.string.me_send_note)));
                    loadAvatar(note, holder.scoreHeadImage);
                    holder.toScore.setVisibility(View.GONE);
                    holder.toContent.setText(ExpressionSpanUtils.getExpressionString(holder.toContent, note.getContent(), false));
                } else if(note.getFromUid() == toId) {  //自言自语
                    holder.replyToNameScore.setVisibility(View.GONE);
                    holder.fromName.setVisibility(View.GONE);
                    holder.title.setText(context.getString(R.string.note_praises, num));
                    if (note.getFromUid() <= 0) {
                        holder.replyFromNameScore.setText(note.getAnonymous());
                    } else {
                        holder.replyFromNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                        UiHelper.showUserName(note.getFromUid(), holder.replyFromNameScore);
                    }
                    holder.toScore.setVisibility(View.GONE);
                    holder.sendNote.setVisibility(View.VISIBLE);
                    // The leading space separates this text from the name view before it.
                    holder.sendNote.setText(" " + context.getResources().getString(R.string.send_note_notice));
                    loadAvatar(note, holder.scoreHeadImage);
                    holder.toContent.setText(ExpressionSpanUtils.getExpressionString(holder.toContent, note.getContent(), false));
                }else {
                    // Sender text is the anonymous name for a uid of zero or less, the literal '你
                    // ' when the sender is the session user, and otherwise goes to showUserName.
                    if(note.getFromUid() <= 0) {
                        holder.replyFromNameScore.setText(note.getAnonymous());

                    } else if(note.getFromUid() == myId) {
                        holder.replyFromNameScore.setText("你 ");
                    } else {
                        holder.replyFromNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                        UiHelper.showUserName(note.getFromUid(), holder.replyFromNameScore);
                    }
                    holder.isPj.setVisibility(View.VISIBLE);
                    holder.isPj.setText(context.getString(R.string.leave_message));
                    loadAvatar(note, holder.scoreHeadImage);
                    holder.toContent.setText(ExpressionSpanUtils.getExpressionString(holder.toContent, note.getContent(), false));
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.replyToNameScore.setVisibility(View.VISIBLE);
                    loadAvatar(note, holder.scoreHeadImage);
                    holder.fromName.setVisibility(View.GONE);
                    holder.title.setText(context.getString(R.string.message_praises, num));
                    // Recipient text checks the session user first, then an anonymous uid. The
                    // leave_message label set above gets a leading space only beside a recipient
                    // name filled by showUserName.
                    if(note.getToUid() == myId) {
                        holder.replyToNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                        holder.replyToNameScore.setText(" 我 ");
                    } else if (note.getToUid() <= 0) {
                        holder.replyToNameScore.setText(note.getAnonymous());
                    } else {
                        holder.replyToNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                        UiHelper.showUserName(note.getToUid(), holder.replyToNameScore);
                        holder.isPj.setVisibility(View.VISIBLE);
                        holder.isPj.setText(" " + context.getString(R.string.leave_message));
                    }
                }
            } else if(note.getType().getCode() == 1) {  //打分笔记
                holder.scoreLayout.setVisibility(View.VISIBLE);
                holder.hasProgress.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.fromName.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.GONE);
                holder.title.setText(String.format(context.getString(R.string.score_praises), num));
                if(Integer.parseInt(note.getContent()) < 60) {
                    holder.noteBlueSeekBar.setVisibility(View.VISIBLE);
                    holder.noteSeekBar.setVisibility(View.GONE);
                    holder.hasProgress.setTextColor(context.getResources().getColor(R.color.color_12));
                    holder.noteBlueSeekBar.setProgress(Integer.parseInt(note.getContent()));
                } else {

                    holder.hasProgress.setTextColor(context.getResources().getColor(R.color.color_48));
                    holder.noteBlueSeekBar.setVisibility(View.GONE);
                    holder.noteSeekBar.setVisibility(View.VISIBLE);
                    holder.noteSeekBar.setProgress(Integer.parseInt(note.getContent()));
                }
                holder.hasProgress.setText(String.format(context.getString(R.string.score), note.getContent()));
                // Names here use the replyFromName and replyToName views of the score section,
                // with '我 ' for the session user.
                if (note.getFromUid() == myId) {    //该笔记是我发出的笔记，谁打的分数
                    holder.replyFromName.setText("我 ");
                    holder.replyFromName.setTextColor(context.getResources().getColor(R.color.color_6));
                } else if(note.getFromUid() <= 0){
                    holder.replyFromName.setText(note.getAnonymous());
                } else {
                    holder.replyFromName.setTextColor(context.getResources().getColor(R.color.color_6));
                    UiHelper.showUserName(note.getFromUid(), holder.replyFromName);
                }
                if(note.getToUid() == myId) {
                    holder.replyToName.setText("我 ");
                    holder.replyToName.setTextColor(context.getResources().getColor(R.color.color_6));
                } else {
                    holder.replyToName.setTextColor(context.getResources().getColor(R.color.color_6));
                    UiHelper.showUserName(note.getToUid(), holder.replyToName);
                }
                holder.toContent.setText(ExpressionSpanUtils.getExpressionString(holder.toContent, note.getContent(), false));
                // The score section's own avatar shows the recipient through loadAvatar.
                loadAvatar(note, holder.headImage);
            }

			break;
		case 3: //评论笔记
            holder.content.setSingleLine(true);
            holder.isPj.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            // Replaces the expression-rendered note content set in the first pass with the reply's
            // own content as plain text.
            holder.content.setText(reply.getContent());
            holder.fromName.setVisibility(View.VISIBLE);
            // For the reply's sender, a fromId of zero or less shows the stored reply name;
            // otherwise the id goes to showUserName.
            if(reply.getFromId() <= 0) {
                holder.fromName.setText(reply.getFromName());
            } else {
                UiHelper.showUserName(reply.getFromId(), holder.fromName);
            }
            holder.title.setText(context.getResources().getString(R.string.reply_you));
            loadAvatar(note, holder.scoreHeadImage);
            // Same three-way split as the praise case, but against the session uid read directly:
            // a note written by the session user, a note whose sender equals its recipient, or a
            // message from one user to another.
            if (note.getFromUid() == AppState.getInstance().getSession().getUid()) {
                //自言自语
                holder.isPj.setText("");
                holder.replyFromNameScore.setText(Html.fromHtml(context.getResources().getString(R.string.me_send_note)));
                loadAvatar(note, holder.scoreHeadImage);
                holder.toScore.setVisibility(View.GONE);
                holder.replyToNameScore.setVisibility(View.GONE);

            } else if (note.getFromUid() == note.getToUid()) {
                holder.isPj.setText("");
                if (note.getFromUid() <= 0) {
                    holder.replyFromNameScore.setText(note.getAnonymous());
                } else {
                    holder.replyFromNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                    UiHelper.showUserName(note.getFromUid(), holder.replyFromNameScore);
                }
                holder.toScore.setVisibility(View.GONE);
                holder.replyToNameScore.setVisibility(View.GONE);
                holder.sendNote.setVisibility(View.VISIBLE);
                holder.sendNote.setText(" " + context.getResources().getString(R.string.send_note_notice));
            } else {     //留言
                holder.isPj.setText("");
                holder.replyToNameScore.setVisibility(View.VISIBLE);
                loadAvatar(note, holder.scoreHeadImage);
                if (note.getFromUid() <= 0) {
                    holder.replyFromNameScore.setText(note.getAnonymous());
                } else {
                    holder.replyFromNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                    UiHelper.showUserName(note.getFromUid(), holder.replyFromNameScore);
                }
                if (note.getToUid() == AppState.getInstance().getSession().getUid()) {
                    holder.replyToNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                    holder.replyToNameScore.setText(" 我 ");
                } else {
                    holder.replyToNameScore.setTextColor(context.getResources().getColor(R.color.color_6));
                    UiHelper.showUserName(note.getToUid(), holder.replyToNameScore);
                    holder.isPj.setVisibility(View.VISIBLE);
                    holder.isPj.setText(" " + context.getString(R.string.leave_message));
                }
            }

            // The note's type code then picks the section. Code 0 shows the note text in the reply
            // section and sets the isPj label again by the same id tests. Any other code fills the
            // score section with names, avatar and the below-60 progress split.
            if (note.getType().getCode() == 0) {   //评价笔记
                if (note.getFromUid() == AppState.getInstance().getSession().getUid()) {
                    holder.isPj.setVisibility(View.GONE);
                } else {
                    if (note.getFromUid() == note.getToUid()) {
                        holder.isPj.setText("");
                    } else {
                        holder.isPj.setText(" " + context.getString(R.string.leave_message));
                    }
                    holder.isPj.setVisibility(View.VISIBLE);
                }
                holder.toContent.setText(ExpressionSpanUtils.getExpressionString(holder.toContent, note.getContent(), false));
                holder.scoreLayout.setVisibility(View.GONE);
                holder.hasProgress.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.VISIBLE);

            } else {
                // The score section is shown and the reply section hidden, since the content is
                // parsed as a score below.
                holder.scoreLayout.setVisibility(View.VISIBLE);
                holder.hasProgress.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.replyLayout.setVisibility(View.GONE);
                // The sender name becomes '我 ' for the session user; loadAvatar runs in both
                // branches and always shows the recipient.
                if (note.getFromUid() == AppState.getInstance().getSession().getUid()) {
                    loadAvatar(note, holder.headImage);
                    holder.isPj.setText("");
                    holder.replyFromName.setText("我 ");
                    holder.replyFromName.setTextColor(context.getResources().getColor(R.color.color_6));
                } else {
                    loadAvatar(note, holder.headImage);
                    if (note.getFromUid() <= 0) {
                        holder.replyFromName.setText(note.getAnonymous());
                    } else {
                        holder.replyFromName.setTextColor(context.getResources().getColor(R.color.color_6));
                        UiHelper.showUserName(note.getFromUid(), holder.replyFromName);
                    }
                }
                if (note.getToUid() == AppState.getInstance().getSession().getUid()) {
                    holder.replyToName.setTextColor(context.getResources().getColor(R.color.color_6));
                    holder.replyToName.setText(" 我 ");
                } else {
                    holder.replyToName.setTextColor(context.getResources().getColor(R.color.color_6));
                    UiHelper.showUserName(note.getToUid(), holder.replyToName);
                }
                // The content must parse as an integer here too, as in the other score branches.
                if(Integer.parseInt(note.getContent()) < 60) {
                    holder.hasProgress.setTextColor(context.getResources().getColor(R.color.color_12));

                    holder.noteBlueSeekBar.setVisibility(View.VISIBLE);
                    holder.noteSeekBar.setVisibility(View.GONE);
                    holder.noteBlueSeekBar.setProgress(Integer.parseInt(note.getContent()));
                } else {
                    holder.hasProgress.setTextColor(context.getResources().getColor(R.color.color_48));

                    holder.noteBlueSeekBar.setVisibility(View.GONE);
                    holder.noteSeekBar.setVisibility(View.VISIBLE);
                    holder.noteSeekBar.setProgress(Integer.parseInt(note.getContent()));
                }

                holder.hasProgress.setText(String.format(context.getString(R.string.score), note.getContent()));
            }

			break;
		case 4:  //系统消息
            // System messages may wrap over several lines, unlike the single-line content of the
            // other types; note-related sections are hidden.
            holder.content.setSingleLine(false);
            holder.scoreLayout.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.title.setText("");
            holder.hasProgress.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.fromName.setVisibility(View.VISIBLE);
            holder.fromName.setText(sys.getTitle());
            holder.time.setText(notice.getTime());
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(ExpressionSpanUtils.getExpressionString(holder.content, sys.getContent(), false));
			break;
		default:
			break;
		}
		// 绑定监听
		holder.headImage.setOnClickListener(new NoticeHeadClickListener(this,notice));
        holder.scoreHeadImage.setOnClickListener(new NoteSenderClickListener(this,notice));
        bindOpenListener(holder.replyFromName, notice, true);
        bindOpenListener(holder.replyFromNameScore, notice, true);
        bindOpenListener(holder.replyToNameScore, notice, false);
        bindOpenListener(holder.replyToName, notice, false);
        convertView.setOnClickListener(new NoteContentClickListener(this,notice));
		return convertView;
	}


	/**
	 * Holds the child views of one row so a recycled row is rebound without searching the view
	 * tree again.
	 */
	class NoticeHolder {
		TextView time;
        TextView content;
        TextView hasProgress,toContent ;
        TextView hasProgressScore;
        TextView isPj,fromName,toScore,title,sendNote, replyToName, replyFromName, replyToNameScore, replyFromNameScore;
        LinearLayout scoreLayout,progressLayout,replyLayout,scoreLayoutBg,progressScoreLayout;
        CircleImageView headImage,scoreHeadImage;
        SeekBar noteSeekBar, noteBlueSeekBar,noteSeekBarScore,noteBlueSeekBarScore;
	}
}
