/*
 * Sends one SOAP-style HTTP POST: opens a URLConnection, sets headers including SOAPACTION from
 * the action argument, writes params as the body and reads the whole reply into one string. Any
 * exception is logged and swallowed, so callers get whatever was read so far, usually an empty
 * string, and must check the content rather than catch errors.
 */
package com.sellarel.cloud.measure.erouter.netconfig;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {

	/**
	 * 向指定 URL 发送POST方法的请求
	 */
	public static String sendPost(String url, String params, String action) {
		PrintWriter printWriter = null;
		BufferedReader bufferedReader = null;
		String responseResult = "";

		try {
			Log.i("httpUtil", "configure_ER sendPost " + url + "\n");
			// 根据地址创建URL对象
			URL netUrl = new URL(url);
			// 根据URL对象打开链接
			URLConnection urlConnection = netUrl.openConnection();
			Log.i("httpUtil", "configure_ER openConnection " + url + "\n");

			// 设置请求的头
			urlConnection.setRequestProperty("accept", "*/*");
			urlConnection.setRequestProperty("connection", "Keep-Alive");
			urlConnection.setRequestProperty("SOAPACTION", action);

			urlConnection
					.setRequestProperty("user-agent",
							"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

			// 发送POST请求必须设置为true
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);

			// 获取urlConnection对象对应的输出流
			printWriter = new PrintWriter(urlConnection.getOutputStream());

			// 发送请求参数
			printWriter.print(params);
			// Flushing pushes the body out before getInputStream completes the request and waits
			// for the reply.
			printWriter.flush();
			Log.v("httpUtil", "configure_ER ut.flush() ");
			// 根据urlConnection对象获取输入流
			bufferedReader = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));

			Log.v("httpUtil", "configure_ER InputStreamReader ");
			responseResult = "";
			String responseStr;
			// readLine strips line endings, so lines are joined with no separator between them.
			while ((responseStr = bufferedReader.readLine()) != null) {
				responseResult += responseStr;
			}

		} catch (Exception e) {
			System.out.println("zeg 发送 POST 请求出现异常！" + e);
			e.printStackTrace();
		}
		// 关闭输入输出流
		finally {
			try {
				if (printWriter != null) {
					printWriter.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return responseResult;
	}
}
