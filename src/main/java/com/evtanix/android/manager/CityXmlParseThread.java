package com.evtanix.android.manager;

import android.util.Xml;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.util.CityInfo;
import com.evtanix.fund.storage.LocalStreamLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses city.xml into a flat CityInfo list and hands it to the application.
 */
final class CityXmlParseThread extends Thread {
  final AppInitialization initialization;
  private final BankFinancingApplication application;
  
  CityXmlParseThread(AppInitialization appInitialization, String name, BankFinancingApplication app) {
    super(name);
    this.initialization = appInitialization;
    this.application = app;
  }
  
  @Override
  public final void run() {
    ArrayList<CityInfo> list = new ArrayList<CityInfo>();
    XmlPullParser xParser = Xml.newPullParser();
    InputStream _is = null;
    try {
      _is = LocalStreamLoader.openStream(application, "city.xml");
      xParser.setInput(_is, "UTF-8");
      
      String name = null;
      String group = null;
      int eventType = xParser.getEventType();
      while (eventType != XmlPullParser.END_DOCUMENT) {
          switch (eventType) {
          case XmlPullParser.START_TAG:
            name = xParser.getName();
            // An "array" element starts a group. It becomes an entry whose name is the element's
            // first attribute, with an empty code and groupRow set to true.
            if ("array".equals(name)) {
                String title = xParser.getAttributeValue(0);
                CityInfo city = new CityInfo();
                city.cityName = title;
                city.cityCode = "";
                city.groupRow = true;
                group = title;
                city.group = group;
                list.add(city);
            } else if ("city".equals(name)) {
                CityInfo city = new CityInfo();
                city.group = group;
                String text = xParser.getAttributeValue(0);
                // Codes longer than four characters are cut to the first four, so a six-character
                // code keeps only its first four.
                if (text != null && text.length() > 4) {
                    city.cityCode = text.substring(0, 4);
                } else {
                    city.cityCode = text;
                }
                // nextText reads the element's text as the city name and advances the parser to
                // the end tag.
                city.cityName = xParser.nextText();
                list.add(city);
            }
            break;
          case XmlPullParser.END_TAG:
          default:
            break;
          }

          eventType = xParser.next();
      }
      // The list is published only when it is non-empty. A file with no entries, or an exception,
      // leaves the application's current list unchanged.
      if(list.size() > 0) {
          application.setCityList(list);
      }
    } catch (XmlPullParserException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        if (_is != null) {
            try {
                _is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    // No Runnable was passed to the constructor, so this call does nothing.
    super.run();
  }
}
