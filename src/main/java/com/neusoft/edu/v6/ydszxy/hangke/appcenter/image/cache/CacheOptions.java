/*
 * Parameters for one image cache: a fixed name and a byte limit.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.image.cache;

/**
 * 图片缓存参数
 */
public final class CacheOptions {
	public final String name;
	/** 内存缓存的字节数 */
	public int maxSize;

	public CacheOptions(String name) {
		this.name = name;
	}
}
