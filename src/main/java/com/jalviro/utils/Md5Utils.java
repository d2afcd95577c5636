package com.jalviro.utils;

import com.jalviro.log.Logger;

import java.security.MessageDigest;

/**
 * MD5 helpers that return lower-case hex strings.
 */
public final class Md5Utils
{
	/**
	 * takes a string and returns the hex representation of its MD5 hash.
	 *
	 * @param s
	 *            The string to be hashed.
	 * @return The MD5 hash of the string in hexadecimal representation.
	 */
	public static String md5String(String s){
		// On failure the input itself is returned rather than a hash, so callers cannot
		// distinguish the two.
		String hash = s;
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// between platforms.
			m.update(s.getBytes());
			byte[] digest = m.digest();
			StringBuilder sb = new StringBuilder("");
			int b;
			for (int i = 0, size = digest.length; i < size; i++) {
				b = digest[i];
				// Turns the signed byte into 0 to 255, and the zero pad keeps each byte at exactly
				// two hex digits, for example 0x0A becomes "0a".
				if (b < 0)
					b += 256;
				if (b < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(b));
			}
			hash = sb.toString();
		} catch (Exception e) {
			Logger.debug("UtilsLibrary", "MD5Utils md5(...) err|" + e.toString(), e);
		}
		return hash;
	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Takes a byte[] and return the hex representation of its MD5 hash
	 * 
	 * @param b
	 *            The byte[] to be hashed
	 * @return The MD5 hash of the byte[] in hexadecimal representation
	 */
	public static String md5Bytes(byte[] b)
	{
		// Returns "" for null input or any failure; the result is otherwise always 32 characters.
		if (b == null)
		{
			return "";
		}
		try
		{
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(b);
			final byte[] bytes = digest.digest();
			int i = 0;
			final int hexlen = 32;
			final char[] hexbuffer = new char[hexlen];
			for (int count = 0; count < 16; ++count)
			{
				final byte value = bytes[count];
				// The mask is needed because >>> on a negative byte first widens it to int and
				// would leave the sign bits set.
				hexbuffer[i++] = HEX_DIGITS[(value >>> 4) & 0x0f];
				hexbuffer[i++] = HEX_DIGITS[value & 0x0f];
			}
			return new String(hexbuffer);
		}
		catch (Exception e)
		{
			return "";
		}

	}
	
	public static String md5OrEmpty(String str)
	{
		String md5 = "";
		try
		{
			// A null str throws here, which the catch turns into "".
			md5 = md5Bytes(str.getBytes());
		}
		catch (Exception e)
		{
		}
		return md5;
	}
}
