/*
 * Abstract base that ties JSON parsing, Java serialization and cloning together for the domain
 * classes.
 */
package com.alnevio.online.domain;

import com.alnevio.online.interfaces.JsonParseInterface;

import java.io.Serializable;

/**
 * 领域类基类。实现Serializable接口，使所有属性支持序列化。
 * 
 * 
 */
public abstract class Domain implements JsonParseInterface, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;
}
