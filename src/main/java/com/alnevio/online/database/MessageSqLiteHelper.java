/*
 * Stores, looks up and changes chat, notice and invite messages in one SQLite table, t_message,
 * where every row belongs to an owning user id (t_user_id). It uses the database and select
 * helpers inherited from BaseDbHelper. New messages enter through putData, which calls
 * saveMessage. saveMessage gives the message an id if it has none, updates the row instead if one
 * already exists, and moves the timestamp forward one millisecond at a time until no other row of
 * that owner has the same t_data. The update methods repeat that timestamp step through the two
 * hashTime overloads. Read methods build a where clause, run select and turn each row into a
 * Message with cursorToMessage; most of them log exceptions and return an empty list, null, 0 or
 * false. Private chats are CHAT rows with t_group_id 0 and the friend as sender or receiver, and
 * group chats use the group id.
 */
package com.alnevio.online.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;

import com.alnevio.correspondence.utils.Utils;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.domain.Message;
import com.alnevio.online.type.FriendInvite;
import com.alnevio.online.type.GroupNoticeType;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.type.MsgStatus;
import com.alnevio.online.utils.LogUtils;
import com.alnevio.online.utils.StringResources;
import com.alnevio.online.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/***
 * 消息列表
 */
public class MessageSqLiteHelper extends BaseDbHelper {
	/**
	 * Only passes the context on; database and select used below come from BaseDbHelper.
	 */
	public MessageSqLiteHelper(Context context) {
		super(context);
	}

	/**
	 * Turns the row under the cursor into a Message. The caller must have moved the cursor onto a
	 * row already, and every caller here passes a null projection so that each column read below
	 * exists. Flags stored as integers become booleans by comparing them with 1.
	 */
	private Message cursorToMessage(Cursor cursor) {
		Message message = new Message();
		message.setUserId(cursor
				.getLong(cursor.getColumnIndex("t_user_id")));
		message.setMsgId(cursor.getLong(cursor
				.getColumnIndex("t_msg_id")));
		message.setFromUserId(cursor.getLong(cursor
				.getColumnIndex("t_from_user_id")));
		message.setToUserId(cursor.getLong(cursor
				.getColumnIndex("t_to_user_id")));
		message.setMessageType(MessageType.getMessageTypeValue(cursor
				.getInt(cursor.getColumnIndex("t_type"))));
		final MsgContentType msgContentType = MsgContentType
				.createMsgContentType(cursor.getInt(cursor
						.getColumnIndex("t_content_type")));
		message.setMsgContentType(msgContentType);
		String content = cursor.getString(cursor
				.getColumnIndex("t_content"));
		message.setContent(content);
		message.setTitle(cursor.getString(cursor
				.getColumnIndex("t_title")));
		message.setReplay(cursor.getInt(cursor
				.getColumnIndex("t_is_reply")) == 1);
		message.setTime(cursor.getLong(cursor
				.getColumnIndex("t_data")));
		message.setRead(cursor.getInt(cursor
				.getColumnIndex("t_isread")) == 1);
		// oneSelf is not stored but worked out on each read. For owner 7, a row from 7 to 9 gives
		// true and a row from 9 to 7 gives false.
		message.setOneSelf(message.getFromUserId() == message.getUserId());
		message.setStatus(cursor.getInt(cursor
				.getColumnIndex("t_status")));
		message.setGroupId(cursor.getLong(cursor
				.getColumnIndex("t_group_id")));
		message.setSingleRead(cursor.getInt(cursor
				.getColumnIndex("t_is_single_read")) == 1);
		message.setReservedInt(cursor.getInt(cursor
				.getColumnIndex("t_reserved_int")));
		String reserved = cursor.getString(cursor
				.getColumnIndex("t_reserved"));
		message.setReserved(reserved);
		message.setBuilt(cursor.getInt(cursor
				.getColumnIndex("t_is_built")) == 1);

		message.setReservedIdInfo(cursor.getString(cursor
				.getColumnIndex("t_reserved_idInfo")));
		message.setToIdInfo(cursor.getString(cursor
				.getColumnIndex("t_to_idInfo")));
		// For voice messages the content column holds a local audio path, and reserved is replaced
		// with the duration text. Any result without the ″ mark (empty path, missing file,
		// unreadable audio) sets the status to failed, but only in the returned object; the row is
		// left as it is.
		if (msgContentType == MsgContentType.VOICE) {
			String voiceMinute = getAmrDuration(content);
			message.setReserved(voiceMinute);
			// 音频长度没有取到
			if (!voiceMinute.contains("″")) {
				message.setStatus(MsgStatus.STATUS_FAILED);
			}
		} else if (msgContentType == MsgContentType.PIC
				|| msgContentType == MsgContentType.GIF) {
			// Only picture and GIF messages with a successful status are checked. When their local
			// file no longer exists, the stored reserved value takes the place of content for
			// display. Empty content is left as it is.
			if (message.getStatus() == MsgStatus.STATUS_SUCCESSED) {
				// 本地图片文件不存在时，改用原图路径显示
				if (!StringUtils.isEmpty(content)) {
					File file = new File(content);
					if (!file.exists()) {
						message.setContent(reserved);
					}
				}
			}
		}
		return message;
	}

	/**
	 * Inserts one message for the owner and ignores owners of 0 or below. It is synchronized so
	 * that the existence check, the timestamp loop and the insert of one call do not interleave
	 * with another save on the same helper. isHash chooses whether an existing row is refreshed or
	 * left unchanged.
	 */
	private synchronized void saveMessage(long userId, Message message,
			boolean isHash) {
		try {
			if (userId <= 0) {
				return;
			}

			ContentValues values = new ContentValues();
			long msgId = message.getMsgId();
			// Ids of 0 or below are replaced by Utils.createMsgID. The new id is checked with
			// hasData and is written back into the message only on the insert path.
			if (msgId <= 0) {
				msgId = Utils.createMsgID(userId);
			}

			// A row with this owner and id already exists, so no second row is inserted. With
			// isHash set, its content is refreshed through updateMessage; otherwise the call ends
			// here.
			if (hasData(userId, msgId)) {
				if (isHash) {
					updateMessage(userId, message);
				}
				return;
			}
			message.setMsgId(msgId);
			values.put("t_msg_id", message.getMsgId());
			values.put("t_type", message.getMessageType().getType());
			values.put("t_content_type", message.getMsgContentType().getValue());
			values.put("t_content", message.getContent());
			values.put("t_from_user_id", message.getFromUserId());
			values.put("t_to_user_id", message.getToUserId());
			values.put("t_user_id", userId);
			// Booleans are stored through ContentValues as 1 or 0, which is the form
			// cursorToMessage compares against.
			values.put("t_isread", message.isRead());

			values.put("t_status", message.getStatus());
			values.put("t_group_id", message.getGroupId());
			values.put("t_reserved", message.getReserved());
			values.put("t_reserved_int", message.getReservedInt());

			values.put("t_title", message.getTitle());
			values.put("t_is_single_read", message.isSingleRead());
			values.put("t_is_reply", message.isReplay());
			values.put("t_is_built", message.isBuilt());
			values.put("t_reserved_idInfo",
					message.getReservedIdInfo());
			values.put("t_to_idInfo", message.getToIdInfo());

			// A time of -1 means the current clock time; any other value, including 0, is kept as
			// given.
			long oldTime = message.getTime();
			if (oldTime == -1) {
				oldTime = System.currentTimeMillis();
			}
			// 时间与已有消息重复时顺延，保证时间唯一
			while (true) {
				// The check leaves out this message's own id, and each collision moves the time on
				// by one millisecond. For example, with other rows at 1000 and 1001, a message
				// with time 1000 is stored at 1002.
				if (!hashTime(userId, msgId, oldTime)) {
					break;
				} else {
					oldTime += 1;
				}
			}
			// The adjusted time is also written back into the caller's Message, so the object's
			// time matches the stored ordering key.
			message.setTime(oldTime);
			values.put("t_data", oldTime);
			database.insert("t_message", null, values);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Uses the file's absolute path and shares all rules with the String overload.
	 */
	public static String getAmrDuration(File file) {
		return getAmrDuration(file.getAbsoluteFile().toString());
	}

	/**
	 * Returns the length as whole seconds followed by ″, limited to 1″–60″, or a localized
	 * "failed" or "file_not_exists" text. A 2500 ms clip gives 2″, 800 ms gives 1″, 75000 ms gives
	 * 60″, and a reported duration of 0 stays 0″.
	 */
	public static String getAmrDuration(String filePath) {
		String voiceMinute;
		if (StringUtils.isEmpty(filePath)) {
			voiceMinute = StringResources.getString("failed");
		} else {
			File file = new File(filePath);
			if (!file.exists()) {
				voiceMinute = StringResources.getString("file_not_exists");
			} else {
				// prepare() runs synchronously, so this blocks until the file has been parsed.
				// release() in finally frees the player on both success and failure.
				MediaPlayer mediaPlayer = new MediaPlayer();
				try {
					mediaPlayer.setDataSource(filePath);
					mediaPlayer.prepare();
					int duration = mediaPlayer.getDuration();
					// duration / 1000 is integer division, so the value is already cut down to
					// whole seconds before Math.round. For example, 2999 ms gives 2.
					voiceMinute = Math.round((duration / 1000)) + "″";
					if (duration > 0 && duration <= 1000) {
						voiceMinute = 1 + "″";
					}
					if (duration >= 60 * 1000) {
						voiceMinute = 60 + "″";
					}
				} catch (Exception e) {
					// The failed text carries no ″ mark, which is how cursorToMessage recognises a
					// voice message whose length could not be read.
					LogUtils.logDebug(e.toString());
					voiceMinute = StringResources.getString("failed");
				} finally {
					mediaPlayer.release();
				}
			}
		}
		return voiceMinute;
	}

	/**
	 * Deletes every row of this owner, of any type. Owners of 0 or below are ignored.
	 */
	public void clearData(long userId) {
		try {
			if (userId <= 0) {
				return;
			}
			database.delete("t_message",
					"t_user_id = ?",
					new String[] { String.valueOf(userId) });
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 创建聊天操作消息
	 */
	public Message createChatMsgOps(long msgId, long groupId, long userId,
			boolean built, long time) {
		// Builds a CHAT message with OPS content from the owner to the owner, marked unread and
		// successful, but does not store it; storing it is up to the caller, for example through
		// putData.
		Message message = new Message();
		// A negative id is replaced by a hash of "groupId,built,userId,time". The mask with
		// 0xffffffffL turns the int hash into a non-negative long, so a hash of -1 becomes
		// 4294967295. Equal arguments always give the same id, so saving the result twice is seen
		// by hasData as one row. An id of 0 is kept here, and saveMessage later generates one.
		if (msgId < 0) {
			StringBuilder idInfo = new StringBuilder();
			idInfo.append(groupId);
			idInfo.append(',');
			idInfo.append(built);
			idInfo.append(',');
			idInfo.append(userId);
			idInfo.append(',');
			idInfo.append(time);
			msgId = idInfo.toString().hashCode() & 0xffffffffL;
		}
		message.setMsgId(msgId);
		message.setUserId(userId);
		message.setMessageType(MessageType.CHAT);
		message.setMsgContentType(MsgContentType.OPS);
		message.setFromUserId(userId);
		message.setToUserId(userId);
		message.setOneSelf(true);
		message.setRead(false);
		message.setTime(time);
		message.setBuilt(built);
		message.setStatus(MsgStatus.STATUS_SUCCESSED);
		return message;
	}

	/**
	 * Deletes the owner's CHAT rows for one group; built limits this to rows flagged built. A
	 * groupId of 0 also matches every private-chat row, since those are stored with group 0.
	 */
	public void deleteGroupMessage(long userId, boolean built, long groupId) {
		try {
			if (userId <= 0) {
				return;
			}
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(groupId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			database.delete("t_message",
					selection.toString(), null);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Deletes by message id alone, so rows with this id under any owner are removed. Returns true
	 * only when at least one row was deleted.
	 */
	public boolean deleteMessage(long msgId) {
		try {
			String where = "t_msg_id = ?";
			String[] whereVal = { "" + msgId };
			int count = database.delete("t_message", where, whereVal);
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return false;
	}

	/**
	 * Deletes all of the owner's rows of one message type. Returns false when nothing matched,
	 * when the owner is 0 or below, or when an exception occurs.
	 */
	public boolean deleteMessageByMessageType(long userId, MessageType msgType) {
		try {
			if (userId <= 0) {
				return false;
			}
			StringBuilder builder = new StringBuilder();
			builder.append("t_type=");
			builder.append(msgType.getType());
			builder.append(" and t_user_id=");
			builder.append(userId);
			int count = database.delete("t_message",
					builder.toString(), null);
			return count > 0;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return false;
	}

	/**
	 * Deletes only the OPS-content CHAT rows of the private conversation with friendId. Unlike the
	 * other delete methods, it does not reject owners of 0 or below.
	 */
	public void deleteOpsMessage(long userId, long friendId, boolean built) {
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			// The brackets are needed because AND binds tighter than OR in SQL. Without them, any
			// row sent to friendId would match, whatever its owner, type or group.
			selection.append(" and (");
			selection.append("t_from_user_id=");
			selection.append(friendId);
			selection.append(" or ");
			selection.append("t_to_user_id=");
			selection.append(friendId);
			selection.append(")");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			selection.append(" and ");
			selection.append("t_content_type=");
			selection.append(MsgContentType.OPS.getValue());
			database.delete("t_message",
					selection.toString(), null);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Deletes the whole private conversation with friendId in both directions, OPS rows included;
	 * built limits this to built rows.
	 */
	public void deleteUserIdMessage(long userId, boolean built, long friendId) {
		try {
			if (userId <= 0) {
				return;
			}
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			selection.append(" and (");
			selection.append("t_from_user_id=");
			selection.append(friendId);
			selection.append(" or ");
			selection.append("t_to_user_id=");
			selection.append(friendId);
			selection.append(")");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			database.delete("t_message",
					selection.toString(), null);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Returns one page of up to 30 group CHAT messages, oldest first. The query sorts newest first
	 * with a limit of 30, and addFirst reverses that order.
	 */
	public LinkedList getGroupMessageList(long userId, boolean built,
			long groupId, long time, Map keys) {
		LinkedList list = new LinkedList();
		if (userId <= 0) {
			return list;
		}

		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(groupId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String where = selection.toString();
			// A time of 0 or below loads the newest page. Passing the t_data of the oldest message
			// already shown loads the page before it. With rows at times 1 to 100 and time 71,
			// rows 70 to 41 are read and the list becomes 41 to 70.
			if (time > 0) {
				where += " and t_data<" + time;
			}
			String orderBy = "t_data desc";
			cursor = select("t_message", null, where, null, null,
					null, orderBy, "" + 30);
			while (cursor.moveToNext()) {
				Message message = cursorToMessage(cursor);
				list.addFirst(message);
				long msgId = message.getMsgId();
				// Only ids the caller has already put in keys are filled in, so the caller gets
				// the loaded Message objects back under the ids it asked for. The keys must be
				// Long for the autoboxed id to match, and a null map throws inside the try, so
				// only the messages read so far are returned.
				if (keys.containsKey(msgId)) {
					keys.put(msgId, message);
				}
			}
		} catch (Exception e) {
			LogUtils.logDebug(e.toString());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Maps each group the owner has CHAT rows in to that group's newest message. Groups listed in
	 * execdIds and the session's product id are left out.
	 */
	public Map getGroupMessageList(long userId, ArrayList execdIds,
			boolean isBuilt) {
		Map messageList = new HashMap();
		if (userId <= 0) {
			return messageList;
		}
		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id>");
			selection.append(0);
			if (isBuilt) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			if (execdIds != null && !execdIds.isEmpty()) {
				int len = execdIds.size();
				for (int i = 0; i < len; i++) {
					// Each element must be a Long. Any other element throws, and the catch below
					// then returns the map as built so far, which is empty at this point.
					long exed = (Long) execdIds.get(i);
					selection.append(" and ");
					selection.append("t_group_id!=");
					selection.append(exed);
				}
			}

			// A distinct select grouped by t_group_id returns one row per group, with at most 1000
			// groups. The newest message of each group is then read with its own
			// getLastGroupMessage query.
			cursor = select(true, "t_message", new String[] { "t_group_id" },
					selection.toString(), null, "t_group_id", null, null, "1000");
			// A group whose id equals the session's product id value is skipped and never appears
			// in the map.
			long productId = SessionManager.getInstance().getProductIdValue();
			while (cursor.moveToNext()) {
				long groupId = cursor.getLong(cursor
						.getColumnIndex("t_group_id"));
				LogUtils.logDebug("组聊天缓存：" + groupId);
				if (groupId == productId) {
					continue;
				}
				if (!messageList.containsKey(groupId)) {
					// 最多尝试5次获取最后一条消息
					for (int i = 0; i < 5; i++) {
						// getLastGroupMessage returns null when its query throws or finds no row.
						// A group that stays null through all five tries is left out of the map.
						Message message = getLastGroupMessage(userId, isBuilt,
								groupId);
						if (message != null) {
							messageList.put(groupId, message);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return messageList;
	}

	/**
	 * Returns the newest CHAT row of the group by t_data, or null when there is none, when the
	 * owner is 0 or below, or when an exception occurs. The limit of 1 means the loop runs at most
	 * once.
	 */
	public Message getLastGroupMessage(long userId, boolean built, long groupId) {
		if (userId <= 0) {
			return null;
		}
		Message message = null;
		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(groupId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			cursor = select("t_message", null, selection.toString(),
					null, null, null, "t_data desc", "" + 1);
			while (cursor.moveToNext()) {
				message = cursorToMessage(cursor);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return message;
	}

	// 聊天列表需要显示的最后一条信息
	public Message getLastMessage(long userId, boolean built, long friendId) {
		if (userId <= 0) {
			return null;
		}
		Message message = null;
		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			selection.append(" and (");
			selection.append("t_from_user_id=");
			selection.append(friendId);
			selection.append(" or ");
			selection.append("t_to_user_id=");
			selection.append(friendId);
			selection.append(")");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			cursor = select("t_message", null, selection.toString(),
					null, null, null, "t_data desc", "" + 1);
			while (cursor.moveToNext()) {
				message = cursorToMessage(cursor);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return message;
	}

	/**
	 * Returns the owner's newest row of the given type, whatever its group or peer; built limits
	 * the search to built rows.
	 */
	public Message getLastMessageByMessageType(long userId, boolean built,
			MessageType messageType) {
		if (userId <= 0) {
			return null;
		}
		Message message = null;
		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(messageType.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			cursor = select("t_message", null, selection.toString(),
					null, null, null, "t_data desc", "" + 1);
			while (cursor.moveToNext()) {
				message = cursorToMessage(cursor);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return message;
	}

	/**
	 * Looks a message up by owner and id, without checking the owner. If several rows match, the
	 * last one the cursor gives back is returned; with no order given, which one that is is up to
	 * SQLite.
	 */
	public Message getMessage(long userId, long msgId) {
		Message message = null;
		Cursor cursor = null;
		try {
			String selection = "t_user_id=" + userId + " and "
					+ "t_msg_id=" + msgId;
			cursor = select("t_message", null, selection, null, null,
					null, null);
			while (cursor.moveToNext()) {
				message = cursorToMessage(cursor);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return message;
	}

	/**
	 * Pages through a private conversation with the same rules as the group version: up to 30 rows
	 * before time, returned oldest first, with matching ids filled into keys.
	 */
	public LinkedList getMessageList(long userId, boolean built,
			long friendId, long time, Map keys) {
		LinkedList list = new LinkedList();
		if (userId <= 0) {
			return list;
		}

		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			selection.append(" and (");
			selection.append("t_from_user_id=");
			selection.append(friendId);
			selection.append(" or ");
			selection.append("t_to_user_id=");
			selection.append(friendId);
			selection.append(")");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String where = selection.toString();
			if (time > 0) {
				where += " and t_data<" + time;
			}
			String orderBy = "t_data desc";
			cursor = select("t_message", null, where, null, null,
					null, orderBy, "" + 30);
			while (cursor.moveToNext()) {
				Message message = cursorToMessage(cursor);
				list.addFirst(message);
				long msgId = message.getMsgId();
				if (keys.containsKey(msgId)) {
					keys.put(msgId, message);
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Maps each private-chat peer of the owner to the newest message exchanged with that peer. The
	 * peers come from distinct sender/receiver pairs, with at most 3000 pairs read.
	 */
	public Map getMessageList(long userId, boolean built) {
		Map messageList = new HashMap();
		if (userId <= 0) {
			return messageList;
		}
		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String[] colums = { "t_from_user_id",
					"t_to_user_id" };
			cursor = select(true, "t_message", colums, selection
					.toString(), null, null, null, null, "3000");
			while (cursor.moveToNext()) {
				long fromUserId = cursor.getLong(cursor
						.getColumnIndex("t_from_user_id"));
				long toUserId = cursor.getLong(cursor
						.getColumnIndex("t_to_user_id"));
				// The peer is whichever side is not the owner. For owner 7, the rows 7→9 and 9→7
				// both give peer 9 and so share one key. OPS rows made by createChatMsgOps have
				// the owner on both sides and are skipped by the next check.
				long nextId = userId == fromUserId ? toUserId : fromUserId;
				if (nextId == 0 || (nextId == userId)) {
					continue;
				}
				LogUtils.logDebug("聊天缓存：" + nextId);
				if (!messageList.containsKey(nextId)) {
					// Only the first pair seen for a peer triggers a getLastMessage query; later
					// pairs with the same peer are skipped by containsKey.
					for (int i = 0; i < 5; i++) {
						Message message = getLastMessage(userId, built, nextId);
						if (message != null) {
							messageList.put(nextId, message);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return messageList;
	}

	/**
	 * Reads up to 30 of the owner's rows of one type before time, or the newest 30 when time is 0
	 * or below. The cursor comes back newest first: with isDESC set, addFirst builds the list
	 * oldest first, and otherwise add keeps it newest first.
	 */
	public LinkedList getMessageListByMessageType(long userId,
			boolean isBuilt, MessageType messageType, long time,
			boolean isDESC) {
		LinkedList messageList = new LinkedList();
		if (userId <= 0) {
			return messageList;
		}
		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(messageType.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			if (isBuilt) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String where = selection.toString();
			if (time > 0) {
				where += " and t_data<" + time;
			}
			String orderBy = "t_data desc";
			cursor = select("t_message", null, where, null, null,
					null, orderBy, "" + 30);
			while (cursor.moveToNext()) {
				Message message = cursorToMessage(cursor);
				if (isDESC) {
					messageList.addFirst(message);
				} else {
					messageList.add(message);
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return messageList;
	}

	/**
	 * Counts the unread CHAT rows of one group by the number of rows in a full-column cursor.
	 * Returns 0 when the owner is 0 or below or an exception occurs.
	 */
	public int getUnReadGroupMessageNum(long userId, boolean built, long groupId) {
		int count = 0;
		if (userId <= 0) {
			return count;
		}

		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_isread=");
			selection.append(0);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(groupId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String where = selection.toString();
			cursor = select("t_message", null, where, null, null,
					null, null);
			count = cursor.getCount();
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Returns the ids of reply messages in the group that are addressed to the owner and not yet
	 * marked single-read, oldest first. Ids of 0 or below are dropped. updateReplyMessageReadState
	 * clears exactly this set.
	 */
	public LinkedList getUnReadGroupReplayMessageList(long userId,
			long groupId, boolean built) {
		LinkedList groupMessageIds = new LinkedList();
		if (userId <= 0) {
			return groupMessageIds;
		}

		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(groupId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			selection.append(" and ");
			selection.append("t_is_reply=");
			selection.append(1);

			selection.append(" and ");
			selection.append("t_to_user_id=");
			selection.append(userId);

			selection.append(" and ");
			selection.append("t_is_single_read=");
			selection.append(0);

			String where = selection.toString();
			String[] colums = { "t_msg_id" };
			cursor = select("t_message", colums, where, null, null,
					null, "t_data desc", "");
			while (cursor.moveToNext()) {
				long msgId = cursor.getLong(cursor
						.getColumnIndex("t_msg_id"));
				if (msgId > 0) {
					groupMessageIds.addFirst(msgId);
				}
			}
		} catch (Exception e) {
			LogUtils.logDebug(e.toString());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return groupMessageIds;
	}

	/**
	 * Counts unread FRIEND_INVITE rows whose t_reserved_int holds the FRIEND_INVITE state. The
	 * owner is not checked, and exceptions give 0.
	 */
	public int getUnReadInviteMessageNum(long userId) {
		Cursor cursor = null;
		int ret = 0;
		try {
			String where = "t_user_id = ? and "
					+ "t_type = ? and "
					+ "t_isread = 0 and "
					+ "t_reserved_int=?";
			String[] whereVal = { String.valueOf(userId),
					String.valueOf(MessageType.FRIEND_INVITE.getType()),
					String.valueOf(FriendInvite.FRIEND_INVITE.getType()) };
			cursor = select("t_message", null, where, whereVal, null,
					null, null);
			ret = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Counts unread CHAT rows in the private conversation with friendId, in both directions and in
	 * group 0, optionally only built ones.
	 */
	public int getUnReadMessageNum(long userId, boolean built, long friendId) {
		int count = 0;
		if (userId <= 0) {
			return count;
		}

		Cursor cursor = null;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_isread=");
			selection.append(0);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			selection.append(" and (");
			selection.append("t_from_user_id=");
			selection.append(friendId);
			selection.append(" or ");
			selection.append("t_to_user_id=");
			selection.append(friendId);
			selection.append(")");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String where = selection.toString();
			cursor = select("t_message", null, where, null, null,
					null, null);
			count = cursor.getCount();
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Counts the owner's unread rows of one message type across all groups and peers. Returns 0
	 * when an exception occurs.
	 */
	public int getUnReadMessageNumByType(long userId, MessageType msgType) {
		Cursor cursor = null;
		int ret = 0;
		try {
			String where = "t_user_id = ? and "
					+ "t_type = ? and "
					+ "t_isread = 0";
			String[] whereVal = { userId + "", msgType.getType() + "" };
			cursor = select("t_message", null, where, whereVal, null,
					null, null);
			ret = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * True when this owner already has a row with this id. An exception also gives false, which
	 * lets saveMessage go on to insert.
	 */
	public boolean hasData(long userId, long msgId) {
		Cursor cursor = null;
		try {
			cursor = select("t_message", null, "t_msg_id=? and t_user_id=?",
					new String[] { msgId + "", userId + "" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Returns the first CHAT_NOTICE row of the given notice kind whose t_from_user_id equals
	 * groupId (the group id is matched against the sender column, not t_group_id). Returns null
	 * when no row matches.
	 */
	public Message hasGroupData(long userId, long groupId,
			GroupNoticeType groupNoticeType) {
		Message msg = null;
		Cursor cursor = null;
		try {
			cursor = select("t_message",
					null,
					"t_type=? and "
							+ "t_reserved_int=?"
							+ " and "
							+ "t_user_id=?"
							+ " and "
							+ "t_from_user_id=?",
					new String[] {
							MessageType.CHAT_NOTICE.getType() + "",
							groupNoticeType.getValue() + "", userId + "",
							groupId + "" }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				msg = cursorToMessage(cursor);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return msg;
	}

	/**
	 * Returns the first of the owner's rows of this type from fromUserId, or null; despite the
	 * boolean-like name it returns a Message.
	 */
	public Message hasUserData(long userId, long fromUserId,
			MessageType messageType) {
		Message msg = null;
		Cursor cursor = null;
		try {
			cursor = select("t_message", null, "t_type=? and "
					+ "t_user_id=? and "
					+ "t_from_user_id=?", new String[] {
					messageType.getType() + "", userId + "", fromUserId + "" },
					null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				msg = cursorToMessage(cursor);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return msg;
	}

	/**
	 * 查找某个时间用户是否已经存在时间相同的消息
	 * 
	 * @param userId
	 * @param oldTime
	 */
	public boolean hashTime(long userId, long oldTime) {
		// This form also counts the row being updated. The callers updateGroupNoticeTime and
		// updateInviteMessageState therefore move the time forward even when the only row at that
		// time is their own: a notice at 5000 updated to 5000 ends up at 5001 if 5001 is free.
		Cursor cursor = null;
		try {
			cursor = select("t_message", null, "t_user_id=? and t_data=?",
					new String[] { userId + "", oldTime + "" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * 查找某个时间用户是否已经存在时间相同的其他消息
	 * 
	 * @param userId
	 * @param msgId
	 * @param oldTime
	 */
	public boolean hashTime(long userId, long msgId, long oldTime) {
		// Leaving out msgId lets a message keep its own time when it is saved or updated again.
		// Only a different row of the same owner at that time forces a move.
		Cursor cursor = null;
		try {
			cursor = select("t_message", null, "t_user_id=? and t_data=? and t_msg_id!=?",
					new String[] { userId + "", oldTime + "",msgId+ "" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * The public way to store a message: it inserts a new row or refreshes an existing one. Both
	 * this method and saveMessage lock the same helper, and the lock is reentrant.
	 */
	public synchronized void putData(long userId, Message message) {
		saveMessage(userId, message, true);
	}

	/**
	 * Marks the owner's unread CHAT rows in one group as read. Returns true whenever execSQL did
	 * not throw, even if no row changed.
	 */
	public boolean updateGroupMessageReadState(long userId, long groupId) {
		boolean ret = false;
		try {
			if (userId <= 0) {
				return ret;
			}
			String sql = "update t_message set t_isread=1 where "
					+ "t_type=" + MessageType.CHAT.getType()
					+ " and t_user_id=" + userId
					+ " and t_isread = 0"
					+ " and t_group_id=" + groupId;
			database.execSQL(sql);
			ret = true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return ret;
	}

	/**
	 * Sets t_title on every row with this group id, across all owners and message types. Returns
	 * true only when at least one row changed.
	 */
	public boolean updateGroupName(long groupId, String groupName) {
		boolean ret = false;
		try {
			String where = "t_group_id=?";
			String[] whereVal = { "" + groupId };
			ContentValues contentValues = new ContentValues();
			contentValues.put("t_title", groupName);
			int count = database.update("t_message", contentValues,
					where, whereVal);
			if (count > 0) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Finds the GROUP_NOTICE rows that match on group, owner, sender, receiver and notice kind.
	 * Moves their time to the first free millisecond and stores reservedIdInfo in t_to_idInfo. The
	 * read flag is written only when isSingle is set.
	 */
	public boolean updateGroupNoticeTime(long groupId, boolean isSingle,
			boolean isRead, long userId, long fromUserId, long toUserId,
			String reservedIdInfo, GroupNoticeType groupNoticeType,
			long time) {
		boolean ret = false;
		try {
			String where = "t_group_id=? and "
					+ "t_user_id=? and "
					+ "t_type=? and "
					+ "t_from_user_id=? and "
					+ "t_to_user_id=? and "
					+ "t_reserved_int=?";
			String[] whereVal = { groupId + "", userId + "",
					MessageType.GROUP_NOTICE.getType() + "", fromUserId + "",
					toUserId + "", groupNoticeType.getValue() + "" };
			ContentValues contentValues = new ContentValues();
			// Unlike updateMessage, 0 and -1 get no special handling here; the given time is only
			// moved past rows that already hold it.
			long oldTime = time;
			while (true) {
				if (!hashTime(userId, oldTime)) {
					break;
				} else {
					oldTime += 1;
				}
			}
			contentValues.put("t_data", oldTime);
			contentValues
					.put("t_to_idInfo", reservedIdInfo);
			if (isSingle) {
				contentValues.put("t_isread", isRead);
			}
			int count = database.update("t_message", contentValues,
					where, whereVal);
			if (count > 0) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Changes the notice kind in t_reserved_int from the old value to the new one and replaces
	 * t_reserved_idInfo. After a successful call, a second call with the same old kind matches
	 * nothing and returns false.
	 */
	public boolean updateGroupNoticeTypeStatus(long groupId, long userId,
			long fromUserId, long toUserId, String reservedIdInfo,
			GroupNoticeType oldGroupNoticeType, GroupNoticeType groupNoticeType) {
		boolean ret = false;
		try {
			String where = "t_group_id=? and "
					+ "t_user_id=? and "
					+ "t_type=? and "
					+ "t_from_user_id=? and "
					+ "t_to_user_id=? and "
					+ "t_reserved_int=?";
			String[] whereVal = { groupId + "", userId + "",
					MessageType.GROUP_NOTICE.getType() + "", fromUserId + "",
					toUserId + "", oldGroupNoticeType.getValue() + "" };
			ContentValues contentValues = new ContentValues();
			contentValues
					.put("t_reserved_idInfo", reservedIdInfo);
			contentValues.put("t_reserved_int",
					groupNoticeType.getValue());
			int count = database.update("t_message", contentValues,
					where, whereVal);
			if (count > 0) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same change as the overload above, but picks the GROUP_NOTICE row by owner and message id
	 * instead of by group and parties.
	 */
	public boolean updateGroupNoticeTypeStatus(long userId, long msgId,
			String reservedIdInfo, GroupNoticeType groupNoticeType) {
		boolean ret = false;
		try {
			String where = "t_user_id=? and "
					+ "t_type=? and "
					+ "t_msg_id=?";
			String[] whereVal = { userId + "",
					MessageType.GROUP_NOTICE.getType() + "", msgId + "" };
			ContentValues contentValues = new ContentValues();
			contentValues
					.put("t_reserved_idInfo", reservedIdInfo);
			contentValues.put("t_reserved_int",
					groupNoticeType.getValue());
			int count = database.update("t_message", contentValues,
					where, whereVal);
			if (count > 0) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 根据userID来修改好友邀请消息状态
	 * 
	 * @param friendId
	 * @param friendInvite
	 */
	public boolean updateInviteMessageState(long userId, boolean isLabel,
			boolean isRead, long time, long friendId, FriendInvite friendInvite) {
		// Updates every FRIEND_INVITE row from friendId for the owner. It always sets the invite
		// state in t_reserved_int, sets the read flag only when isLabel is true, and sets the time
		// only when it is positive, after moving it past any row already at that time.
		boolean ret = false;
		try {
			String where = "t_user_id=? and "
					+ "t_type=? and "
					+ "t_from_user_id=?";
			String[] whereVal = { userId + "",
					MessageType.FRIEND_INVITE.getType() + "", friendId + "" };
			ContentValues contentValues = new ContentValues();
			contentValues.put("t_reserved_int",
					friendInvite.getType());
			if (isLabel) {
				contentValues.put("t_isread", isRead);
			}
			if (time > 0) {
				while (true) {
					if (!hashTime(userId, time)) {
						break;
					} else {
						time += 1;
					}
				}
				contentValues.put("t_data", time);
			}
			int count = database.update("t_message", contentValues,
					where, whereVal);
			if (count > 0) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Refreshes the changeable columns of an existing row and leaves the id, type, parties and
	 * group alone. A time of 0 keeps the stored t_data, -1 means the current clock time, and any
	 * other value is moved past other messages' times.
	 */
	public boolean updateMessage(long userId, Message message) {
		if (userId <= 0) {
			return false;
		}

		boolean hasUpdated = false;
		try {
			ContentValues values = new ContentValues();
			values.put("t_status", message.getStatus());
			values.put("t_content", message.getContent());
			values.put("t_reserved", message.getReserved());
			values.put("t_reserved_int", message.getReservedInt());
			values.put("t_title", message.getTitle());
			values.put("t_isread", message.isRead());
			values.put("t_is_single_read", message.isSingleRead());
			values.put("t_is_built", message.isBuilt());

			long time = message.getTime();
			if (time != 0) {
				if (time == -1) {
					time = System.currentTimeMillis();
				}
				while (true) {
					if (!hashTime(userId, message.getMsgId(), time)) {
						break;
					} else {
						time += 1;
					}
				}
				values.put("t_data", time);
			}
			String where = "t_user_id = ? and "
					+ "t_msg_id = ?";
			String[] whereVal = { "" + userId, "" + message.getMsgId() };
			long count = database.update("t_message", values, where,
					whereVal);
			if (count > 0) {
				hasUpdated = true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return hasUpdated;
	}

	/**
	 * Marks the unread rows of the private conversation with friendId as read, in both directions.
	 * Returns true when execSQL did not throw, whether or not any row changed.
	 */
	public boolean updateMessageReadState(long userId, boolean built,
			long friendId) {
		boolean ret = false;
		try {
			if (userId <= 0) {
				return ret;
			}
			StringBuilder selection = new StringBuilder();
			selection.append("update ");
			selection.append("t_message");
			selection.append(" set ");
			selection.append("t_isread=1 where ");
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_isread = 0");
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(0);
			selection.append(" and (");
			selection.append("t_from_user_id=");
			selection.append(friendId);
			selection.append(" or ");
			selection.append("t_to_user_id=");
			selection.append(friendId);
			selection.append(")");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}

			database.execSQL(selection.toString());
			ret = true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return ret;
	}

	/**
	 * Marks all of the owner's unread rows of one type as read, optionally only built ones. The
	 * result has the same meaning as in the other raw-SQL updates.
	 */
	public boolean updateMessageReadStateByType(long userId,
			MessageType messageType, boolean built) {
		boolean ret = false;
		try {
			if (userId <= 0) {
				return ret;
			}
			StringBuilder selection = new StringBuilder();
			selection.append("update ");
			selection.append("t_message");
			selection.append(" set ");
			selection.append("t_isread=1 where ");
			selection.append("t_type=");
			selection.append(messageType.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_isread = 0 ");
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			database.execSQL(selection.toString());
			ret = true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return ret;
	}

	/**
	 * Marks the message read by id alone, so rows with this id under any owner change.
	 */
	public boolean updateMessageReadStateMsgId(long msgId) {
		boolean ret = false;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("update ");
			selection.append("t_message");
			selection.append(" set ");
			selection.append("t_isread=1 where ");
			selection.append("t_msg_id=");
			selection.append(msgId);

			database.execSQL(selection.toString());
			ret = true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return ret;
	}

	/**
	 * Sets status 2 on every row, across all owners, whose t_status is 0, optionally only built
	 * rows. Returns true when at least one row changed.
	 */
	public boolean updateMessageStatus(boolean isBuilt) {
		boolean hasUpdated = false;
		try {
			ContentValues values = new ContentValues();
			values.put("t_status", 2);
			StringBuilder selection = new StringBuilder();
			selection.append("t_status = ?");
			if (isBuilt) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			String where = selection.toString();
			String[] whereVal = { "0" };
			long count = database.update("t_message", values, where,
					whereVal);
			if (count > 0) {
				hasUpdated = true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return hasUpdated;
	}

	/**
	 * Sets the status and, unless time is 0, the time of one message. The time follows the same -1
	 * and collision rules as updateMessage.
	 */
	public boolean updateMessageStatusAndTime(long userId, long msgId,
			int status, long time) {
		if (userId <= 0) {
			return false;
		}
		boolean hasUpdated = false;
		try {
			ContentValues values = new ContentValues();
			values.put("t_status", status);

			if (time != 0) {
				if (time == -1) {
					time = System.currentTimeMillis();
				}
				while (true) {
					if (!hashTime(userId, msgId, time)) {
						break;
					} else {
						time += 1;
					}
				}
				values.put("t_data", time);
			}
			String where = "t_user_id = ? and "
					+ "t_msg_id = ?";
			String[] whereVal = { "" + userId, "" + msgId };
			long count = database.update("t_message", values, where,
					whereVal);
			if (count > 0) {
				hasUpdated = true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return hasUpdated;
	}

	/**
	 * Stores the given time for one message after moving it past other messages' times. There is
	 * no special handling of 0 or -1 and no owner check.
	 */
	public boolean updateMessageTime(long userId, long msgId, long time) {
		boolean hasUpdated = false;
		try {
			ContentValues values = new ContentValues();
			while (true) {
				if (!hashTime(userId, msgId, time)) {
					break;
				} else {
					time += 1;
				}
			}
			values.put("t_data", time);
			String where = "t_user_id = ? and "
					+ "t_msg_id = ?";
			String[] whereVal = { "" + userId, "" + msgId };
			long count = database.update("t_message", values, where,
					whereVal);
			if (count > 0) {
				hasUpdated = true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return hasUpdated;
	}

	/**
	 * Same as the id-based overload, but takes the time from the message and writes the adjusted
	 * value back into it, so the caller sees the stored time.
	 */
	public boolean updateMessageTime(long userId, Message message) {
		boolean hasUpdated = false;
		try {
			ContentValues values = new ContentValues();
			long time = message.getTime();
			while (true) {
				if (!hashTime(userId, message.getMsgId(), time)) {
					break;
				} else {
					time += 1;
				}
			}
			message.setTime(time);
			values.put("t_data", time);
			String where = "t_user_id = ? and "
					+ "t_msg_id = ?";
			String[] whereVal = { "" + userId, "" + message.getMsgId() };
			long count = database.update("t_message", values, where,
					whereVal);
			if (count > 0) {
				hasUpdated = true;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return hasUpdated;
	}

	/**
	 * Sets t_is_single_read to 1 on the same rows getUnReadGroupReplayMessageList selects, so that
	 * list is empty for this group afterwards. t_isread is not touched.
	 */
	public boolean updateReplyMessageReadState(long userId, long groupId,
			boolean built) {
		boolean ret = false;
		try {
			if (userId <= 0) {
				return ret;
			}
			StringBuilder selection = new StringBuilder();
			selection.append("t_type=");
			selection.append(MessageType.CHAT.getType());
			selection.append(" and ");
			selection.append("t_user_id=");
			selection.append(userId);
			selection.append(" and ");
			selection.append("t_group_id=");
			selection.append(groupId);
			if (built) {
				selection.append(" and ");
				selection.append("t_is_built=");
				selection.append(1);
			}
			selection.append(" and ");
			selection.append("t_is_reply=");
			selection.append(1);

			selection.append(" and ");
			selection.append("t_to_user_id=");
			selection.append(userId);

			selection.append(" and ");
			selection.append("t_is_single_read=");
			selection.append(0);

			String str = "update t_message set "
					+ "t_is_single_read=1 where "
					+ selection.toString();

			database.execSQL(str);
			ret = true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return ret;
	}

	/**
	 * Sets the single-read flag by message id alone, for rows under any owner. Returns true
	 * whenever execSQL did not throw.
	 */
	public boolean updateSingleMessageReadState(long msgId) {
		boolean ret = false;
		try {
			StringBuilder selection = new StringBuilder();
			selection.append("update ");
			selection.append("t_message");
			selection.append(" set ");
			selection.append("t_is_single_read=1 where ");
			selection.append("t_msg_id=");
			selection.append(msgId);

			database.execSQL(selection.toString());
			ret = true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return ret;
	}
}
