package com.alnevio.online.domain;

/**
 * 扩展消息域类
 *
 */
public abstract class MessageInfo extends Domain
{
}
