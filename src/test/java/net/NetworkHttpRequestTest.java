package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldara.railway.ConstantValue;
import com.raldara.railway.ServerTestCase;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.apache.http.NameValuePair;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The request rules the home screen's loads rest on. */
public class NetworkHttpRequestTest extends ServerTestCase {
	@Test
	public void parametersBecomeTheQuery() throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", "802"));
		params.add(new BasicNameValuePair("code", "zc"));
		HttpReturn ret = NetworkHttpRequest.executeHttpGet(RuntimeEnvironment.getApplication(),
				ConstantValue.server_uri + ConstantValue.path_detail_help, params);
		assertEquals(200, ret.getCode());
		assertTrue(new String(ret.getBytes(), "UTF-8").contains("大病医疗互助补助标准"));
	}

	@Test
	public void gzipContentIsUnwrapped() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(zipped);
		gzip.write("最新通告".getBytes(StandardCharsets.UTF_8));
		gzip.close();
		ByteArrayEntity entity = new ByteArrayEntity(zipped.toByteArray());
		entity.setContentEncoding("gzip");
		byte[] text = NetworkHttpRequest.getUngzippedContent(entity).readAllBytes();
		assertEquals("最新通告", new String(text, StandardCharsets.UTF_8));
	}

	@Test
	public void stalledServerTimesOut() throws Exception {
		// accepts connections but never answers
		ServerSocket stalled = new ServerSocket(0);
		final String url = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
		final Context context = RuntimeEnvironment.getApplication();
		final HttpReturn[] rets = new HttpReturn[2];
		Thread plain = new Thread(() -> rets[0] = NetworkHttpRequest.executeHttpGet(context, url));
		Thread withParams = new Thread(() -> rets[1] = NetworkHttpRequest.executeHttpGet(context, url, new ArrayList<NameValuePair>()));
		plain.start();
		withParams.start();
		plain.join(30000);
		withParams.join(30000);
		stalled.close();
		assertNotNull(rets[0]);
		assertNotNull(rets[0].err);
		assertNotNull(rets[1]);
		assertNotNull(rets[1].err);
	}

	@Test
	public void malformedUrlGivesLocal400() {
		HttpReturn ret = NetworkHttpRequest.executeHttpGet(RuntimeEnvironment.getApplication(), "http://127.0.0.1/a b");
		assertEquals(400, ret.getCode());
		assertNotNull(ret.err);
	}
}
