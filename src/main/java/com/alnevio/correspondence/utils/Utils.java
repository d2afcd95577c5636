/*
 * Helpers for message ids, byte conversion and calling a method by name through reflection.
 */
package com.alnevio.correspondence.utils;

import com.alnevio.correspondence.b.Invocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.UUID;

public class Utils {

	public static long createMsgID(long seed) {
		String str = "SocialSdk-Correspondence" + System.currentTimeMillis() + "id" + seed;
		// The random UUID part makes ids differ even when seed and time are equal; the long sum
		// may wrap before abs is applied.
		return Math.abs(UUID.randomUUID().getLeastSignificantBits() + str.hashCode());
	}

	public static byte[] longToByte(long number) {
		long temp = number;
		byte[] b = new byte[8];

		// Little-endian: 0x0102 gives {0x02, 0x01, 0, ...}, whereas bytesToInt reads big-endian.
		for (int i = 0; i <= 7; i++) {

			b[i] = new Long(temp & 0xff).byteValue();
			temp = temp >> 8;
		}

		return b;
	}

	public static int bytesToInt(byte bytes[]) {
		return ByteBuffer.wrap(bytes).getInt();
	}

	public static void invokeMethod(Invocation invocation) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Object obj = invocation.getTarget();
		Object[] args = invocation.getArgs();
		Method[] methodArr = obj.getClass().getMethods();
		// Matches by name only, so with overloads whichever one getMethods lists first is called,
		// whatever the argument types; only public methods are seen.
		for (Method method : methodArr) {
			if (method.getName().equals(invocation.getMethodName())) {
				method.setAccessible(true);
				method.invoke(obj, args);
				return;
			}
		}
		throw new NoSuchMethodException(obj + " not found method " + invocation.getMethodName());
	}

}
