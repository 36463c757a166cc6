package com.baidu.location.network;

import java.util.List;

/**
 * Holds one NMEA-style sentence; it is parsed once in the constructor, and only the sentence text
 * is used.
 */
class NmeaSentence
{
  public static String tag;
  private boolean valid = false;
  private String sentence = "";
  private boolean parsed = false;
  private double latitude = 0;
  private double longitude = 0;
  public int status = 0;
  public NmeaSentence(List list, String mTalker, String mType, String mSentence)
  {
    this.sentence =mSentence;
    parse();
  }

  /**
   * Main method, which will be called after the sentence is initialized.
   */
  private void parse()
  {
    if (checksumValid(sentence))
    {
      String[] components = null;
      // Drops the trailing "*hh" checksum, three characters, so the last field ends before the
      // asterisk.
      String substr = sentence.substring(0, sentence.length() - 3);

      // count the number of commas in the sentence, so that we can split
      // it into the correct number of components
      int count = 0;
      for (int i = 0; i < substr.length(); i++)
      {
        if (substr.charAt(i) == ',')
        {
          count++;
        }
      }

      // A limit of count + 1 keeps trailing empty fields, which split would otherwise drop, so the
      // negative indexes below stay aligned.
      components = substr.split(",", count + 1);

      // a usable sentence has at least 6 components
      if (components.length < 6)
      {
        return;
      }

      if (components[2].equals("") || components[components.length - 3].equals("")
              || components[components.length - 2].equals("")
              || components[components.length - 1].equals("")
              )
      {
        return;
      }

      // latitude and longitude are the third- and second-to-last components
      try
      {
        // If either number fails to parse, the exception is ignored, both values stay 0, and the
        // sentence still counts as parsed.
        latitude = Double.valueOf(components[components.length - 3]).doubleValue() ;
        longitude = Double.valueOf(components[components.length - 2]).doubleValue() ;
      }
      catch (Exception e)
      {
      }

      parsed = true;
    }
    // Stays false when the checksum fails, when there are fewer than six fields, or when a
    // required field is empty.
    valid = parsed;
  }

  private boolean checksumValid(String sentence)
  {
    boolean sane = true;

    // Sentences of eight characters or fewer are rejected before any checksum work.
    if (sentence == null || sentence.length() <= 8)
    {
      return false;
    }
    // check up checksum:
    int cs = 0;
    // XORs every character after the first and before the "*hh" suffix.
    for (int i = 1; i < sentence.length() - 3; cs ^= sentence.charAt(i++))
    {
      ;
    }
    // Lowercase hex, compared ignoring case, so a checksum of 0x4A matches either "4a" or "4A".
    String csString = String.format("%02x", cs);
    sane = csString.equalsIgnoreCase(sentence.substring(sentence.length() - 2,
      sentence.length()));

    return sane;
  }

  // ----------------------------------------------------- //
  // public access to members
  //
  // ----------------------------------------------------- //
  public boolean isValid()
  {
    return valid;
  }

  public double getLatitude()
  {
    return latitude;
  }

  public double getLongitude()
  {
    return longitude;
  }
}
