package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldara.railway.ConstantValue;
import com.raldara.railway.ServerTestCase;

import java.io.ByteArrayOutputStream;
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
	public void malformedUrlGivesLocal400() {
		HttpReturn ret = NetworkHttpRequest.executeHttpGet(RuntimeEnvironment.getApplication(), "http://127.0.0.1/a b");
		assertEquals(400, ret.getCode());
		assertNotNull(ret.err);
	}
}
