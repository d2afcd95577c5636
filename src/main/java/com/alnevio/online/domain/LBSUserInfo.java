package com.alnevio.online.domain;

/**
 * LBS用户信息
 * 
 * 
 */
public class LBSUserInfo extends UserInfo
{
}
