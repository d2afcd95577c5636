// Stands in for the app's API server (gaps/infra.md §2): notes about friends, praises, replies and message notices.
package com.jalviro.stub;

import com.jalviro.stub.AppApi.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Notes (type 0 comment, 1 grade) about a user, their praises and replies, and the message notices they make for the
 * users concerned (type 1 a note about you, 2 a praise, 3 a reply, 4 system), each also handed to the pusher.
 */
public class NoteApi {
    /** Tells a user's chat connection that a note message waits (the chat server's note push). */
    public interface Pusher {
        void push(long uid);
    }

    static class Note {
        long noteId, toUid, fromUid, sendTime;
        int type;
        String content;
        Set<Long> praisedBy = new HashSet<Long>();
        List<JSONObject> replies = new ArrayList<JSONObject>();
    }

    static class Message {
        long msgId, uid, time;
        int type;
        Note note;
        JSONObject reply, sys;
        boolean read;
    }

    final AppApi api;
    final List<Note> notes = new ArrayList<Note>();
    final List<Message> messages = new ArrayList<Message>();
    long nextId = 1;
    public Pusher pusher;

    public NoteApi(final AppApi api) {
        this.api = api;
        api.register("/secret/note/create_note", r -> {
            User user = api.authed(r.params);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            Map<String, String> p = r.params;
            synchronized (this) {
                Note note = new Note();
                note.noteId = nextId++;
                note.toUid = Long.parseLong(p.get("toUid"));
                note.fromUid = user.uid;
                note.type = Integer.parseInt(p.get("type"));
                note.content = p.get("content");
                note.sendTime = System.currentTimeMillis() / 1000;
                notes.add(note);
                User to = api.usersById.get(note.toUid);
                if (note.type == 1 && to != null) {
                    to.scores.add(Integer.parseInt(note.content));
                }
                message(note.toUid, 1, note, null);
                return AppApi.ok(json(note, user));
            }
        });
        api.register("/secret/unote/get_myfri_note", r -> {
            User user = api.authed(r.params);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            Set<Long> friends = new HashSet<Long>();
            friends.add(user.uid);
            synchronized (api) {
                for (String phone : user.contacts.keySet()) {
                    User friend = api.usersByPhone.get(phone);
                    if (friend != null) {
                        friends.add(friend.uid);
                    }
                }
            }
            return AppApi.ok(page(user, r.params, friends, false));
        });
        api.register("/secret/unote/get_user_note", r -> {
            User user = api.authed(r.params);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            Set<Long> about = new HashSet<Long>();
            about.add(Long.parseLong(r.params.get("uid")));
            return AppApi.ok(page(user, r.params, about, true));
        });
        api.register("/secret/note/add_praise", r -> {
            User user = api.authed(r.params);
            Note note = note(r.params);
            if (user == null || note == null) {
                return user == null ? AppApi.fail(4, "session expired") : AppApi.fail(0, "no such note");
            }
            synchronized (this) {
                if (note.praisedBy.add(user.uid)) {
                    message(note.fromUid, 2, note, null);
                }
                return AppApi.ok(json(note, user));
            }
        });
        api.register("/secret/note/add_reply", r -> {
            User user = api.authed(r.params);
            Note note = note(r.params);
            if (user == null || note == null) {
                return user == null ? AppApi.fail(4, "session expired") : AppApi.fail(0, "no such note");
            }
            synchronized (this) {
                long toReplyId = r.params.get("toReplyId") == null ? 0 : Long.parseLong(r.params.get("toReplyId"));
                long toId = note.fromUid;
                for (JSONObject reply : note.replies) {
                    if (reply.getLong("replyId") == toReplyId) {
                        toId = reply.getLong("fromId");
                    }
                }
                JSONObject reply = new JSONObject().put("replyId", nextId++).put("fromId", user.uid).put("fromName", "")
                        .put("toId", toId).put("toName", "").put("content", r.params.get("content"))
                        .put("sendTime", System.currentTimeMillis() / 1000).put("fromUidHeadId", head(user.uid))
                        .put("toUidHeadId", head(toId));
                note.replies.add(reply);
                if (toId != user.uid) {
                    message(toId, 3, note, reply);
                }
                return AppApi.ok(reply);
            }
        });
        api.register("/secret/note/get_reply_list", r -> {
            Note note = note(r.params);
            if (api.authed(r.params) == null || note == null) {
                return api.authed(r.params) == null ? AppApi.fail(4, "session expired") : AppApi.fail(0, "no such note");
            }
            return AppApi.ok(new JSONObject().put("list", replies(note, r.params)));
        });
        api.register("/secret/note/get_note_detail", r -> {
            User user = api.authed(r.params);
            Note note = note(r.params);
            if (user == null || note == null) {
                return user == null ? AppApi.fail(4, "session expired") : AppApi.fail(0, "no such note");
            }
            return AppApi.ok(json(note, user).put("list", replies(note, r.params)));
        });
        api.register("/secret/notemsg/get_newmsg_count", r -> {
            User user = api.authed(r.params);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            int num = 0;
            synchronized (this) {
                for (Message m : messages) {
                    num += m.uid == user.uid && !m.read ? 1 : 0;
                }
            }
            return AppApi.ok(new JSONObject().put("num", num));
        });
        api.register("/secret/notemsg/get_newmsg_list", r -> messages(r.params, true, null));
        api.register("/secret/notemsg/get_msg_list", r -> messages(r.params, false, null));
        api.register("/secret/notemsg/get_msg_byid", r -> messages(r.params, false, "," + r.params.get("msgId") + ","));
    }

    /** Sends the user a system message (type 4). */
    public synchronized void systemMessage(long uid, String title, String content) throws Exception {
        Message m = message(uid, 4, null, null);
        m.sys = new JSONObject().put("title", title).put("content", content).put("sendTime", m.time);
    }

    Message message(long uid, int type, Note note, JSONObject reply) {
        Message m = new Message();
        m.msgId = nextId++;
        m.uid = uid;
        m.type = type;
        m.note = note;
        m.reply = reply;
        m.time = System.currentTimeMillis() / 1000;
        messages.add(m);
        if (pusher != null) {
            pusher.push(uid);
        }
        return m;
    }

    /** The first page of the user's messages (new ones only, or all) with the older ones' ids, or those of ids. */
    synchronized ApiServer.Reply messages(Map<String, String> p, boolean onlyNew, String ids) throws Exception {
        User user = api.authed(p);
        if (user == null) {
            return AppApi.fail(4, "session expired");
        }
        JSONArray list = new JSONArray();
        JSONArray msgIds = new JSONArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.uid != user.uid || (onlyNew && m.read) || (ids != null && !ids.contains("," + m.msgId + ","))) {
                continue;
            }
            if (ids == null && list.length() >= 20) {
                msgIds.put(m.msgId);
                continue;
            }
            m.read = true;
            JSONObject json = new JSONObject().put("msgId", m.msgId).put("type", m.type).put("msgTime", m.time);
            if (m.type == 4) {
                json.put("sys", m.sys);
            } else {
                json.put("noteBasicInfo", json(m.note, user));
                if (m.reply != null) {
                    json.put("reply", m.reply);
                }
            }
            list.put(json);
        }
        return AppApi.ok(new JSONObject().put("list", list).put("msgIds", msgIds));
    }

    /** Notes by or about the uids, newest first, older than noteId (0: from the newest), count of them. */
    synchronized JSONObject page(User viewer, Map<String, String> p, Set<Long> uids, boolean aboutOnly) throws Exception {
        long before = p.get("noteId") == null ? 0 : Long.parseLong(p.get("noteId"));
        int count = p.get("count") == null ? 20 : Integer.parseInt(p.get("count"));
        JSONArray list = new JSONArray();
        for (int i = notes.size() - 1; i >= 0 && list.length() < count; i--) {
            Note note = notes.get(i);
            if ((before <= 0 || note.noteId < before)
                    && (uids.contains(note.toUid) || (!aboutOnly && uids.contains(note.fromUid)))) {
                list.put(json(note, viewer));
            }
        }
        return new JSONObject().put("list", list);
    }

    synchronized Note note(Map<String, String> p) {
        long noteId = Long.parseLong(p.get("noteId"));
        for (Note note : notes) {
            if (note.noteId == noteId) {
                return note;
            }
        }
        return null;
    }

    /** The note's replies after replyId (0: from the first), count of them. */
    synchronized JSONArray replies(Note note, Map<String, String> p) {
        long after = p.get("replyId") == null ? 0 : Long.parseLong(p.get("replyId"));
        int count = p.get("count") == null ? 20 : Integer.parseInt(p.get("count"));
        JSONArray list = new JSONArray();
        for (JSONObject reply : note.replies) {
            if (reply.optLong("replyId") > after && list.length() < count) {
                list.put(reply);
            }
        }
        return list;
    }

    static String head(long uid) {
        return String.valueOf(uid % 4);
    }

    JSONObject json(Note note, User viewer) throws Exception {
        return new JSONObject().put("noteId", note.noteId).put("content", note.content)
                .put("praiseCnt", note.praisedBy.size()).put("praiseAble", note.praisedBy.contains(viewer.uid) ? 0 : 1)
                .put("replyCnt", note.replies.size()).put("deleteFlag", 0).put("type", note.type)
                .put("toUid", note.toUid).put("fromUid", note.fromUid).put("anonymous", "")
                .put("sendTime", note.sendTime).put("toUidHeadId", head(note.toUid))
                .put("fromUidHeadId", head(note.fromUid));
    }
}
