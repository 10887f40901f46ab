/*
 * Shows PartnersData items as rows with a title and a thumbnail by telling TitleImageAdapter which
 * fields to read. Dagger builds it with the activity Context and a ListImageLoader.
 */
package no.privotra.festival.ui.partners;

import android.content.Context;

import javax.inject.Inject;

import no.privotra.festival.bl.partners.PartnersData;
import no.privotra.festival.ui.Activity;
import no.privotra.festival.ui.util.ListImageLoader;
import no.privotra.festival.ui.util.TitleImageAdapter;

public class PartnersAdapter extends TitleImageAdapter<PartnersData> {

	@Inject
	public PartnersAdapter(@Activity Context context, ListImageLoader listImageLoader) {
		super(context, listImageLoader);
	}

	@Override
	protected String getTitle(PartnersData item) {
		return item.title;
	}

	@Override
	protected String getThumbnailUrl(PartnersData item) {
		return item.thumbnailUrl;
	}
}
