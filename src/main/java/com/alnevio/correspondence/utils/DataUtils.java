/*
 * Converts objects and byte arrays to and from Ice encoding 1.0 encapsulations, and frames
 * payloads for sending. Objects are written or read by calling their public __write or __read
 * method through reflection, between a start and end encapsulation call. streamToBytes copies a
 * finished output stream into an array, and each stream is cleared in finally. parseData decodes a
 * buffer that holds only the encapsulated package.
 */
package com.alnevio.correspondence.utils;

import IceInternal.BasicStream;
import IceInternal.Buffer;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;

/**
 * 发送,接收数据处理工具类
 */
public class DataUtils {
	/**
	 * Ice输出流转化为字节数组
	 *
	 */
	private static byte[] streamToBytes(BasicStream out) {
		Buffer buf = out.prepareWrite();
		// Sized to the buffer's limit and filled from its current position, so this relies on
		// prepareWrite leaving that position at zero.
		byte[] data = new byte[buf.b.limit()];
		buf.b.get(data);
		return data;
	}

	/**
	 * 将一个字节数组转换成Ice字节数组格式.<br>
	 * 
	 * @param datas
	 *            字节数组.
	 * @return 返回Ice字节数组格式.
	 */
	public static byte[] byteArrayToIceByteArray(byte[] datas) {
		BasicStream out = null;
		try {
			out = new BasicStream(null, Ice.Util.Encoding_1_0, false);
			out.startWriteEncaps();
			out.writeByteSeq(datas);
			out.endWriteEncaps();
			return streamToBytes(out);
		} finally {
			if (out != null) {
				out.clear();
			}
		}
	}

	/**
	 * 将一个字节数组还原成对象.
	 * 
	 * @param data
	 *            字节数组.
	 * @param clazz
	 *            类.
	 * @return 返回Object对象.
	 */
	public static Object byteArrayToObject(byte[] data, Class<?> clazz) {
		BasicStream in = null;
		try {
			Object object = clazz.newInstance();
			in = new BasicStream(null, Ice.Util.Encoding_1_0, data);
			in.startReadEncaps();
			clazz.getMethod("__read", new Class[] { BasicStream.class }).invoke(object,
					new Object[] { in });
			in.endReadEncaps();
			return object;
		} catch (Exception e) {
			// sneakyThrow rethrows the wrapped checked Exception without declaring it; the outer
			// throw only satisfies the compiler, because sneakyThrow never returns.
			throw DataUtils.<RuntimeException>sneakyThrow(
					new Exception("byteArrayToObject(...) err Class is[" + clazz + "]", e));
		} finally {
			if (in != null) {
				in.clear();
			}
		}
	}

	/** 创建一个消息包的二进制数据. */
	public static ByteBuffer createData(ZXIN.Package obj) {
		ByteBuffer r = null;
		try {
			r = createData(objectToByteArray(obj));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return r;
	}

	/** 创建一个消息包的二进制数据. */
	public static ByteBuffer createData(byte[] content) {
		int contentLength = content.length;

		int packageLength = 4;
		// The length field counts itself but not the marker: 10 content bytes give an 18-byte
		// buffer whose length field holds 14.
		int totalLength = packageLength + contentLength + 4;// 4表示开头标记的4个字节

		ByteBuffer buf = ByteBuffer.allocate(totalLength);

		buf.putInt(-1);// 4个字节的-1标记.

		buf.putInt(packageLength + contentLength);
		buf.put(content);

		buf.flip();

		return buf;
	}

	/**
	 * 将一个对象序列化成字节数组
	 */
	public static byte[] objectToByteArray(Object clazz) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		BasicStream out = null;
		try {
			out = new BasicStream(null, Ice.Util.Encoding_1_0, false);
			out.startWriteEncaps();
			clazz.getClass().getMethod("__write", new Class[] { BasicStream.class }).invoke(clazz,
					new Object[] { out });
			out.endWriteEncaps();
			return streamToBytes(out);
		} finally {
			if (out != null) {
				out.clear();
			}
		}
	}

	/**
	 * 解析消息的二进制数据为对象.
	 * 
	 * @param buffer
	 *            二进制数据.
	 */
	public static ZXIN.Package parseData(ByteBuffer buffer) {

		if (buffer.hasRemaining()) {
			try {
				// Consumes every remaining byte and leaves the position at the limit; empty input
				// or a decode failure returns null.
				byte[] bytes = new byte[buffer.remaining()];
				buffer.get(bytes);
				return (ZXIN.Package) DataUtils.byteArrayToObject(bytes, ZXIN.Package.class);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logInfo("解析数据:反序列化对象时出错" + e.toString());
			}
		}
		return null;
	}

	/** 抛出受检异常而无需声明 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
