package com.screenshot.capturescreen;

import java.util.StringTokenizer;

public class getData {
	
	char sepa;
	
	public String dataGen(String s)
	{
		// The input format is not validated.
		// Keeps the first 11 characters, reverses both '/'-separated parts
		// of the rest and joins them with the character at position 16 of the rest.
		String str2 = s.substring(11, s.length());
		// The rest must have a character at index 16 and split on '/' into exactly two tokens, or
		// this throws. E.g. rest "abcdefgh/ijklmnopq" gives the prefix + "hgfedcba" + "p" +
		// "qponmlkji".
		sepa = str2.charAt(16);
        String str1 = s.substring(0,11);
        
        StringTokenizer st = new StringTokenizer(str2, "/");
		  String text[] = new String[2];
		  int i = 0;
		  while (st.hasMoreTokens()) {
		   text[i] = st.nextToken();
		   i++;
		  }
		  String str3 = text[0];
		  String str4 = text[1];
		  
		  //create char array
        char[] ch1 = str3.toCharArray();
        char[] ch2 = str4.toCharArray();
		  
        int length_of_ch1 = ch1.length;
        int length_of_ch2 = ch2.length;
        
        char[] reva = new char[length_of_ch1];
        char[] revb = new char[length_of_ch2];
        
        //now reverse both the char arrays
        
        for (int j=0,k=length_of_ch1-1; j<length_of_ch1; j++,k--)
            reva[j]=ch1[k];
        for (int l=0,m=length_of_ch2-1; l<length_of_ch2; l++,m--)
            revb[l]=ch2[m];

        //convert to string
        
        String result1 = new String(reva);
        String result2 = new String(revb);
        String result3 = Character.toString(sepa);
        
        //join them back
        
        String Final_Url = str1+result1+result3+result2;
        
        return Final_Url;
	}
	

}
