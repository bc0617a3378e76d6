/*
 * Converts a flat XML file from assets or raw resources into a JSONObject. Only the root's direct
 * element children are read: each becomes a key named after its tag, whose value is an object of
 * its attributes as strings, so text content and deeper nesting are dropped. Both public entry
 * points open a stream and pass it to the private parser, which closes it. Any failure prints a
 * stack trace and gives null.
 */
package com.drateno.sdk.olgame.utills;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Xml2Json {

	/**
	 *	解析Assets中的xml文件 
	 * @param ctx 上下文
	 * @param xmlName xml文件名
	 * @return
	 */
	public static JSONObject getJsonFromXml(Context ctx,
			String xmlName) {
		
		JSONObject jobj = null;
		try{
			InputStream is = ctx.getResources().getAssets().open(xmlName);
			jobj = getJsonFromXml(ctx, is);
		}catch(IOException e){
			e.printStackTrace();
			jobj = null;
		}
		
		return jobj;
	}

	/**
	 *	解析Raw中的xml文件 
	 * @param ctx 上下文
	 * @param resId xml文件ID
	 * @return
	 */
	public static JSONObject getJsonFromXml(Context ctx, int resId) {
		JSONObject jobj = null;
		try {
			InputStream is = ctx.getResources().openRawResource(resId);
			if (is != null) {
				jobj = getJsonFromXml(ctx, is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jobj;
	}

	/**
	 *	解析Inputstream中的xml文件 
	 * @param ctx 上下文
	 * @param is 输入流
	 * @return JSONObject
	 */
	private static JSONObject getJsonFromXml(Context ctx, InputStream is) {
		JSONObject retJson = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
			Document dom = db.parse(is);
			Element root = dom.getDocumentElement();
			NodeList children = root.getChildNodes();

			retJson = new JSONObject();
			// Example: <cfg><a x="1"/><a y="2"/></cfg> gives {"a":{"y":"2"}}, because put with a
			// repeated tag name replaces the earlier entry.
			for (int childIndex = 0; childIndex < children.getLength(); childIndex++) {
				JSONObject childJson = new JSONObject();
				// Text, comment and whitespace nodes between elements are skipped, so only
				// elements add keys.
				if (children.item(childIndex) instanceof Element) {
					Element childElement = (Element) children.item(childIndex);
					NamedNodeMap attrMaps = childElement.getAttributes();
					int attrLen = attrMaps.getLength();
					for (int i = 0; i < attrLen; i++) {
						Node n = attrMaps.item(i);
						String key = n.getNodeName();
						String value = n.getNodeValue();
						childJson.put(key, value);
					}
					retJson.put(childElement.getNodeName(), childJson);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// The stream is closed here for both public callers, which never close it
				// themselves.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return retJson;
	}
}
