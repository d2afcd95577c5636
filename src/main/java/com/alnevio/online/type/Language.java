/*
 * Supported UI languages, each tied to a Locale. getLanguageByLocal picks one for a given Locale
 * by trying an exact match, then a language-code match, then EN.
 */
package com.alnevio.online.type;

import java.util.Locale;

/**
 * 本地语言信息
 * 
 * 
 */

public enum Language {
	ZH(Locale.SIMPLIFIED_CHINESE), EN(Locale.ENGLISH), /** 繁体中文 */
	TW(Locale.TRADITIONAL_CHINESE);
	private Language(final Locale locale) {
		setLocale(locale);
	}

	private Locale locale;

	private static Language matchLanguage(Locale locale) {
		for (Language language : Language.values()) {
			if (language.getLocale().getLanguage()
					.equals(locale.getLanguage())) {
				return language;
			}
		}
		return EN;
	}

	/**
	 * For example, zh_HK equals no stored locale, but its language zh matches ZH, which is
	 * declared before TW. fr matches nothing and returns EN, and null also yields EN.
	 */
	public static Language getLanguageByLocal(Locale locale) {
		if (locale != null) {
			for (Language language : Language.values()) {
				if (language.locale.equals(locale)) {
					return language;
				}
			}
			return matchLanguage(locale);
		} else {
			return EN;
		}
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
