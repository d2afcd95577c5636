/*
 * Fills the reply list on a note's detail screen. getView reuses rows through ReplyHolder, then
 * binds time, expression-rendered content, an avatar through bindReplyAvatar and a
 * sender/recipient line through bindReplyText. addReplies can later replace the note and extend
 * the list; it mutates the same list instance given to the constructor and refreshes the view. The
 * session captured at construction decides which ids read as the viewer.
 */
package com.jalviro.stranger.widget.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.NoteInfoActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.widget.CircleImageView;
import com.jalviro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {
	private List replies;
	/**
	 * The note being viewed; its anonymous name is compared with each reply's sender name to
	 * decide when to show the anonymous avatar.
	 */
	private com.jalviro.stranger.model.Note currentUser;
	/**
	 * Read once at construction and possibly null, in which case no id counts as self.
	 */
	private UserInfo2 self;
	NoteInfoActivity activity;

	public ReplyAdapter(NoteInfoActivity activity, com.jalviro.stranger.model.Note note, List replies) {
		this.activity = activity;
		this.replies = replies;
		this.currentUser = note;
		self = AppState.getInstance().getSession();
	}

    /**
     * Each side resolves the same way. An id of 0 with a stored name uses that name and leaves its
     * flag false. A positive id with no stored name sets the flag true and uses R.string.me for
     * the session user, else the contact name from AppState's item map, else the id as text. Other
     * combinations leave the name empty. Example: fromId 42, no name, session uid 42 gives the
     * 'me' string with fromNotice true; toId 0 with toName 'Guest' gives 'Guest' with toNotice
     * false.
     */
    private void bindReplyText(com.jalviro.stranger.model.Reply reply, TextView view) {
        String fromName = "";
        boolean fromNotice = false;
        if (reply.getFromId() == 0L && !StringUtils.isEmpty(reply.getFromName())) {
            fromNotice = false;
            fromName = reply.getFromName();
        } else if (reply.getFromId() > 0L && StringUtils.isEmpty(reply.getFromName())) {
            fromNotice = true;
            if (self != null && self.getUid() == reply.getFromId()) {
                fromName = activity.getString(R.string.me);
            } else {
                com.jalviro.stranger.model.Contact contact = (com.jalviro.stranger.model.Contact) AppState.getInstance().getItemMap().get(reply.getFromId());
                fromName = contact != null ? contact.getName() : "" + reply.getFromId();
            }
        }

        long toUserId = reply.getToId();
        boolean toNotice = false;
        String toName = "";
        if (reply.getToId() == 0L && !StringUtils.isEmpty(reply.getToName())) {
            toNotice = false;
            toName = reply.getToName();
        } else {
            if (reply.getToId() > 0L && StringUtils.isEmpty(reply.getToName())) {
                toNotice = true;
                if (self != null && self.getUid() == reply.getToId()) {
                    toName = activity.getString(R.string.me);
                } else {
                    com.jalviro.stranger.model.Contact contact = (com.jalviro.stranger.model.Contact) AppState.getInstance().getItemMap().get(reply.getToId());
                    toName = contact != null ? contact.getName() : "" + reply.getToId();
                }
            }

        }

        // An empty recipient name leaves only the sender. It is set first as plain text, then, for
        // a positive sender id, replaced with the result of buildUserText.
        if (!StringUtils.isEmpty(toName)) {
            String display = String.format(activity.getString(R.string.who_reply_who), new Object[]{fromName, toName});
            view.setText(ExpressionSpanUtils.buildMentionText(activity, display, fromNotice, reply.getFromId(), fromName, toNotice, toUserId, toName, view));
        } else {
            view.setText(fromName);
            if (reply.getFromId() > 0L) {
                view.setText(ExpressionSpanUtils.buildUserText(activity, fromName, reply.getFromId(), fromName, true, view));
            }
        }
    }

    private void bindReplyAvatar(com.jalviro.stranger.model.Reply reply, CircleImageView imageView) {
        // Clearing the listener first matters because rows are recycled; otherwise a reused avatar
        // would keep the previous reply's click handler.
        imageView.setOnClickListener(null);
        imageView.setClickable(false);
        if (this.currentUser != null && !StringUtils.isEmpty(this.currentUser.getAnonymous()) && this.currentUser.getAnonymous().equals(reply.getFromName())) {
            imageView.setImageResource(R.drawable.default_anonymous);
        } else {
            ImageLoaderHelper.displayHead(reply.getFromHeadId(), reply.getFromHeadImage(), imageView);
            // Only avatars with a non-null head image get FriendClickListener, which opens the
            // sender's profile.
            if (reply.getFromHeadImage() != null) {
                imageView.setOnClickListener(new FriendClickListener(this, reply));
            }
        }
    }

    public com.jalviro.stranger.model.Reply getReply(int position) {
        com.jalviro.stranger.model.Reply reply = null;
        // Returns null when no list is set; an out-of-range position is left to the list's get.
        if(replies != null)
            reply = (com.jalviro.stranger.model.Reply)replies.get(position);
        return reply;
    }


    public void addReplies(ArrayList replyList,com.jalviro.stranger.model.Note note, boolean isClear) {
        // A null or empty batch returns at once, so it neither replaces the note nor clears
        // existing replies, even when isClear is true.
        if (replyList == null || replyList.size() == 0) {
            return;
        }

        this.currentUser = note;

        if (isClear) {
            replies.clear();
        }
        // Appends to the list passed to the constructor, so the caller's list grows too;
        // notifyDataSetChanged then redraws.
        replies.addAll(replyList);
        this.notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return replies != null ? replies.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.getReply(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyHolder holder = null;
		// 复用listview的item
		if (convertView == null) {
			holder = new ReplyHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_noteinfo_reply, null);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.item_noteInfo_reply_image_icon);
			holder.name = (TextView) convertView.findViewById(R.id.item_noteInfo_reply_txt_name);
			holder.time = (TextView) convertView.findViewById(R.id.item_noteInfo_reply_txt_time);
			holder.content = (TextView) convertView.findViewById(R.id.item_noteInfo_reply_txt_content);
			convertView.setTag(holder);
		} else {
			holder = (ReplyHolder) convertView.getTag();
		}
		// 取得当前reply
		com.jalviro.stranger.model.Reply reply = this.getReply(position);
		// Row contents are bound only for a non-null reply; the click listener is attached either
		// way.
		if (reply != null) {
			holder.time.setText(reply.getSendTimeText());
			holder.content.setText(ExpressionSpanUtils.getExpressionString(holder.content, reply.getContent(), false));
			bindReplyAvatar(reply,holder.icon);
			bindReplyText(reply,holder.name);
		}

		convertView.setOnClickListener(new ReplyClickListener2(this, reply));
		return convertView;
	}

	// 定义ReplyHolder类用来恢复标记
	class ReplyHolder {
		CircleImageView icon;
        TextView time;
        TextView content;
        TextView name;
    }
}
