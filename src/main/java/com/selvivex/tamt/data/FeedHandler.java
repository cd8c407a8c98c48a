/*
 * SAX handler that builds a Feed while parsing. Start tags create the feed, its sections and its
 * posts, and link each one to the latest parent. Character data collects in a buffer that is reset
 * at every start tag. End tags of known field elements store that text on the current post.
 * getFeed returns null until a feed element has been seen.
 */
package com.selvivex.tamt.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FeedHandler extends DefaultHandler {
	private String url;
	private Feed feed = null;
	private StringBuffer buffer;
	private String curElement;
	private Section curSection = null;
	private BasicTamtFeedItem curItem = null;

	public FeedHandler(String url) {
		super();
		this.url = url;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {		
		// Matching uses localName, so it depends on the parser reporting local names.
		curElement = localName;
		// With this reset, <textarea>a<b>c</b></textarea> stores only "c"; the tag replacement
		// below acts on escaped markup such as "&lt;p&gt;", which arrives here as "<p>".
		buffer = new StringBuffer();
		
		if (Feed.TAG.equals(curElement)) {
			feed = new Feed();
			feed.url = url;
			feed.name = attributes.getValue(Feed.ATTRIBUTE_NAME);
		} else if (Section.TAG.equals(curElement)) {
			curSection = new Section();
			curSection.type = attributes.getValue(Section.ATTRIBUTE_TYPE);
			curSection.name = attributes.getValue(Section.ATTRIBUTE_NAME);
			// A section or post met before its parent is created but not attached.
			if (feed != null)
				feed.sections.add(curSection);
		} else if (HtmlText.TAG.equals(curElement)) {
			curItem = new HtmlText();
			curItem.subTags.put("type", curItem.TAG);
			if (curSection != null)
				curSection.posts.add(curItem);
		} else if (Gallery.TAG.equals(curElement)) {
			curItem = new Gallery();
			curItem.subTags.put("type", curItem.TAG);
			if (curSection != null)
				curSection.posts.add(curItem);
		}
		
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Field elements must sit inside a post element, because the value is stored on curItem.
		if (BasicTamtFeedItem.TAG_TEXTFIELD.equals(localName)
				|| BasicTamtFeedItem.TAG_TEXTAREA.equals(localName)
				|| BasicTamtFeedItem.TAG_DATE.equals(localName)
				|| BasicTamtFeedItem.TAG_IMAGE.equals(localName)
				|| BasicTamtFeedItem.TAG_URL.equals(localName)) {
			// Example: a textfield whose text is "<p>Hi" is stored as " Hi".
			String str = buffer.toString();			
			if (BasicTamtFeedItem.TAG_TEXTFIELD.equals(localName)
					|| BasicTamtFeedItem.TAG_TEXTAREA.equals(localName)) {				
				// Tags are replaced by spaces first, so no cut can split one; text longer than
				// 100 characters is then cut to 100 characters.
				str = str.replaceAll("\\<.*?>", " ");
				if (str.length() > 100) {
					str = str.substring(0, 100);
				}
			}			
			curItem.subTags.put(localName, str);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The parser may deliver one element's text in several chunks, so they are appended.
		buffer.append(ch, start, length);
	}

	public Feed getFeed() {
		return feed;
	}

}
