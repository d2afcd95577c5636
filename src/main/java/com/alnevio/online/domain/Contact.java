package com.alnevio.online.domain;

/**
 * 邀请好友时选中的联系人
 */
public class Contact {
}
