/*
 * Checks DataUtil's bitmap cache against the file layout it is expected to use. getBitmap
 * downloads and saves the image, getLocalBitmap answers from memory or from the saved file, and
 * memory holds a bounded number of bitmaps kept apart by url and size.
 */
package com.selvivex.tamt.data.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.selvivex.tamt.Device;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image cache: memory first, then the file named by the url's MD5, then the download. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

	/**
	 * Rebuilds the cache path: the MD5 of the url's bytes as 32 hex digits, zero-padded by %032x,
	 * under tamt/cache in external storage.
	 */
	private static File fileOf(String url) throws Exception {
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes())));
		return new File(Environment.getExternalStorageDirectory(), "tamt/cache/" + md5);
	}

	@Test
	public void downloadsSavesAndSamplesDownToTheAskedSize() throws Exception {
		Device.serve();
		// The server answers by path only, so the query string just gives each test its own cache
		// entry.
		String url = "http://localhost:8642/p1_large.png?sample";
		Bitmap bitmap = DataUtil.getBitmap(url, 100);
		// Asked for 100 the bitmap comes back 240 wide, asked for 300 it comes back 480 wide; the
		// same url and size returns the very object already in memory.
		assertEquals(240, bitmap.getWidth());
		assertEquals(180, bitmap.getHeight());
		assertTrue(fileOf(url).isFile());
		assertSame(bitmap, DataUtil.getLocalBitmap(url, 100));
		assertEquals(480, DataUtil.getLocalBitmap(url, 300).getWidth());
	}

	@Test
	public void theOldestBitmapLeavesMemoryPastFifty() throws Exception {
		Device.serve();
		String url = "http://localhost:8642/p1.png?evict";
		for (int size = 1; size <= 52; size++) {
			assertNotNull(DataUtil.getBitmap(url, size));
		}
		// With the file gone only memory can answer: size 1, the oldest of the 52, has been
		// dropped while size 2 is still held.
		assertTrue(fileOf(url).delete());
		assertNull(DataUtil.getLocalBitmap(url, 1));
		assertNotNull(DataUtil.getLocalBitmap(url, 2));
	}

	@Test
	public void decodingACachedFileLeavesItClosed() throws Exception {
		Device.serve();
		String url = "http://localhost:8642/p2.png?decode";
		DataUtil.getBitmap(url, 1);
		for (int size = 2; size <= 20; size++) {
			assertNotNull(DataUtil.getLocalBitmap(url, size));
		}
		// Lists this process's open file descriptors on Linux; none may resolve to the cached file
		// after the 19 decodes above.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertNotEquals(fileOf(url).getCanonicalPath(), fd.getCanonicalPath());
		}
	}
}
