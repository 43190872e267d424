/*
 * Item type that is both a PlayerControl and a TitleProvider, adding getPosition2 and getTitle2.
 */
package net.elnerex.v2.extra.media.pager;

public  interface MediaItem extends PlayerControl,TitleProvider{

	int getPosition2();

	String getTitle2();
	
}
