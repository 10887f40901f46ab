/*
 * Shows InfoData items as rows with a title and a thumbnail by telling TitleImageAdapter which
 * fields to read. Dagger builds it with the activity Context and a ListImageLoader.
 */
package no.privotra.festival.ui.info;

import android.content.Context;

import javax.inject.Inject;

import no.privotra.festival.bl.info.InfoData;
import no.privotra.festival.ui.Activity;
import no.privotra.festival.ui.util.ListImageLoader;
import no.privotra.festival.ui.util.TitleImageAdapter;

public class InfoAdapter extends TitleImageAdapter<InfoData> {

	@Inject
	public InfoAdapter(@Activity Context context, ListImageLoader listImageLoader) {
		super(context, listImageLoader);
	}

	@Override
	protected String getTitle(InfoData item) {
		return item.title;
	}

	@Override
	protected String getThumbnailUrl(InfoData item) {
		return item.thumbnailUrl;
	}
}
