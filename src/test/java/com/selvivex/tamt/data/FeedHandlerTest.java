/*
 * Checks FeedHandler by parsing XML from a string with a namespace-aware SAX reader, as parse sets
 * up, and reading the Feed it built. Sections keep their type, name and posts, post text loses its
 * tags and is cut, and a field outside any post makes the parse throw.
 */
package com.selvivex.tamt.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** FeedHandler's rules, parsed the way FeedDownloader parses a feed. */
public class FeedHandlerTest {

	static Feed parse(String xml) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		XMLReader reader = spf.newSAXParser().getXMLReader();
		// The url given here is the one the Feed later reports as its own.
		FeedHandler handler = new FeedHandler("http://localhost/feed.xml");
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(xml)));
		return handler.getFeed();
	}

	@Test
	public void sectionsKeepTypeNameAndPosts() throws Exception {
		Feed feed = parse("<feed name='N'><section type='standard' name='Top'><html_text><textfield>A</textfield>"
				+ "<date>1.1.</date><image>i.png</image><url>u</url></html_text><gallery><url>g.xml</url></gallery></section>"
				+ "<section type='swipe'><html_text><textarea>B</textarea></html_text></section></feed>");
		assertEquals("http://localhost/feed.xml", feed.url);
		assertEquals(2, feed.sections.size());
		Section top = feed.sections.get(0);
		assertEquals("standard", top.type);
		assertEquals("Top", top.name);
		assertNull(feed.sections.get(1).name);
		// Each post is a map whose type entry is its element name, html_text or gallery, and the
		// image of an html_text post also goes into the feed's thumbnail list.
		assertEquals("html_text", top.getList().get(0).get("type"));
		assertEquals("1.1.", top.getList().get(0).get("date"));
		assertEquals("gallery", top.getList().get(1).get("type"));
		assertEquals("[i.png]", feed.getThumbList().toString());
	}

	@Test
	public void textLosesItsTagsAndIsCutAtAHundredCharacters() throws Exception {
		String longText = "<b>bold</b> " + "x".repeat(95);
		Feed feed = parse("<feed><section><html_text><textfield><![CDATA[" + longText + "]]></textfield>"
				+ "<textarea><![CDATA[<i>short</i>]]></textarea><url><![CDATA[<a>" + "y".repeat(120) + "]]></url></html_text></section></feed>");
		BasicTamtFeedItem post = feed.sections.get(0).posts.get(0);
		// The tags of "<b>bold</b> " become spaces, giving " bold  " of 7 characters; with 95 x's
		// that makes 102, cut to 100, so 93 x's are kept.
		assertEquals(" bold  " + "x".repeat(93), post.subTags.get("textfield"));
		assertEquals(" short ", post.subTags.get("textarea"));
		// url is neither stripped nor cut: "<a>" plus 120 y's stays 123 characters.
		assertEquals(123, post.subTags.get("url").length());
	}

	@Test(expected = NullPointerException.class)
	public void aFieldOutsideAnyPostThrows() throws Exception {
		parse("<feed><section><textfield>lost</textfield></section></feed>");
	}

}
