/*
 * Downloads an app XML in the background and builds an AppDefinition from the root element's
 * attributes and its child elements. doInBackground catches the listed failures and records them
 * through error(). On the UI thread, onPostExecute checks that flag. It either reports the stored
 * exception to the handler, or it caches the definition in TamtApp under its URL and passes it on.
 * The error fields are written in the background and read afterwards, and AsyncTask orders these
 * steps.
 */
package com.selvivex.tamt.data;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.activity.TamtDefinitionHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AppDefinitionDownloader extends AsyncTask<String, Void, AppDefinition>{

	private TamtDefinitionHandler listener;
	/**
	 * Set only by error(), together with the error flag below.
	 */
	private Exception e;
	private boolean error = false;
	
	
	public AppDefinitionDownloader(TamtDefinitionHandler listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	protected AppDefinition doInBackground(String... urls) {  
        AppDefinition appDefinition = new AppDefinition();  
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
        try {
            // do not resolve external entities of the downloaded document
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // parser does not support these features
        }
        try {  
        	// Only the first argument is read, so the caller must pass at least one URL string.
        	URL url = new URL(urls[0]);
            DocumentBuilder db = dbf.newDocumentBuilder();  
            InputStream is = url.openStream();
            Document doc;
            try {
            	doc = db.parse(new InputSource(is));
            } finally {
            	is.close();
            }
            // Merges adjacent text nodes, so the getFirstChild call below sees an element's whole
            // text as one node.
            doc.getDocumentElement().normalize();
            Node app = doc.getDocumentElement();
            NamedNodeMap attributes = app.getAttributes();
            // Set before the optional attributes are read, so result.url is filled in once parsing
            // has succeeded.
            appDefinition.url = url;
            Node ad = attributes.getNamedItem("adUrl");
            if (ad != null) {
            	appDefinition.adUrl = ad.getNodeValue();
            }
            Node am = attributes.getNamedItem("adMob");
            if (am != null) {
            	appDefinition.adMob = am.getNodeValue();
            }
            Node at = attributes.getNamedItem("adTailored");
            if (at != null) {
            	appDefinition.adTailored = at.getNodeValue();
            }
            // infoUrl is required: if it is missing, getNamedItem returns null and the
            // NullPointerException is reported as a download error.
            appDefinition.infoUrl = attributes.getNamedItem("infoUrl").getNodeValue();
            
            NodeList appItems = app.getChildNodes();
            for (int i = 0; i < appItems.getLength(); i++) {
				Node curNode = appItems.item(i);				
				if (curNode.getNodeType() == Node.ELEMENT_NODE) {
					AppItem appItem = new AppItem();
					// The name attribute is required; without it the NullPointerException is
					// reported as a download error.
					appItem.name = curNode.getAttributes().getNamedItem(AppItem.NAME).getNodeValue();
					// The id is the index among all child nodes, text and comments included: with
					// indented XML, text sits at 0, the first element at 1, text at 2 and the
					// second element at 3.
					appItem.id = i;
					Node positionNode = curNode.getAttributes().getNamedItem(AppItem.POSITION);
					if (positionNode != null)
						appItem.position = positionNode.getNodeValue();
					NodeList itemElements = curNode.getChildNodes();
					for (int j = 0; j < itemElements.getLength(); j++) {
						Node item = itemElements.item(j);
						if (item.getNodeType() == Node.ELEMENT_NODE) {
							// Each element's first child text becomes its value, so an empty
							// element is a download error. Duplicate names keep the last value.
							appItem.elements.put(item.getNodeName(), item.getFirstChild().getNodeValue());
						}						
					}
					appDefinition.activities.add(appItem);
				}
			}           
            return appDefinition;  
        } catch (ParserConfigurationException e) {  
        	Log.d("Tamt", "ParserConfigurationException");  
        	error(e);
        } catch (Resources.NotFoundException e) {  
        	Log.d("Tamt", "NotFoundException");
            error(e);
        } catch (SAXException e) {  
        	Log.d("Tamt", "SAXException");
            error(e);
        } catch (IOException e) {
        	Log.d("Tamt", "IOException");
            error(e);
        } catch (NullPointerException e) {
        	Log.d("Tamt", "NullPointerException");
            error(e);
        }  
        // Reached only after an error; the partly filled definition is ignored because
        // onPostExecute sees the error flag.
        return appDefinition;  
    }  
	
	@Override
	protected void onPostExecute(AppDefinition result) {
		if (error)
			listener.errorDownload(e);
		else {
			// Cached under the URL that was downloaded, the same key TamtTabActivity passes to
			// getAppDefinition.
			TamtApp.addAppDefinition(result.url, result);
			listener.definitionAvailable(result);
		}
	}
	
	/**
	 * Each catch block calls this once and then returns, so the stored exception is the one that
	 * ended the parse.
	 */
	private void error(Exception e) {
		e.printStackTrace();
		this.e = e;
		error = true;
	}
}
