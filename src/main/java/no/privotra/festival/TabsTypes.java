/*
 * Each tab kind with the string resource of its title; FestivalConfig lists them in declaration
 * order.
 */
package no.privotra.festival;

import no.privotra.festival.privotra.R;

public enum TabsTypes {
	program(R.string.tab_program),
	news(R.string.tab_news),
	info(R.string.tab_info),
	instagram(R.string.tab_instagram),
	twitter(R.string.tab_twitter),
	map(R.string.tab_map),
	partners(R.string.tab_partners);

	private final int titleResourceId;

	TabsTypes(int titleResourceId) {
		this.titleResourceId = titleResourceId;
	}

	public int getTitleResourceId() {
		return titleResourceId;
	}
}
