/*
 * Keeps a growing list of Instagram images and publishes it through a BehaviorSubject. getImages
 * starts the first fetch once and returns the subject, and getMore fetches the next page from the
 * stored maxTagId cursor. Both paths append to the shared allImages list and overwrite the cursor
 * fields from each response. Until a response supplies a non-empty maxTagId, hasMore is false and
 * getMore does nothing.
 */
package no.privotra.festival.bl.social;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import no.privotra.festival.bl.http_api.InstagramApi;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

@Singleton
public class InstagramProvider {
	private InstagramApi instagramApi;
	/**
	 * Starts with an empty list, so a new subscriber gets a value at once.
	 */
	private BehaviorSubject<List<InstagramImageData>> imagesSubj = BehaviorSubject.create(Collections.<InstagramImageData>emptyList());
	private Observable<List<InstagramImageData>> getImagesObs;
	private Observable<List<InstagramImageData>> moreImageObs;
	/**
	 * The same list instance is emitted each time, so earlier emissions change as pages are
	 * appended.
	 */
	private List<InstagramImageData> allImages = new ArrayList<InstagramImageData>();
	public String minTagId;
	public String maxTagId;

	@Inject
	public InstagramProvider(InstagramApi instagramApi) {
		this.instagramApi = instagramApi;
	}

	public Observable<List<InstagramImageData>> getImages() {
		if (getImagesObs == null) {
			// Built once; later calls reuse the subject, so the first page is fetched only once
			// per provider, unless that fails.
			getImagesObs = instagramApi.images(maxTagId).map(new Func1<InstagramImageResponse, List<InstagramImageData>>() {
				@Override
				public List<InstagramImageData> call(InstagramImageResponse response) {
					minTagId = response.minTagId;
					maxTagId = response.maxTagId;
					allImages.addAll(Arrays.asList(response.items));
					return allImages;
				}
			});
			getImagesObs.subscribe(new Action1<List<InstagramImageData>>() {
				@Override
				public void call(List<InstagramImageData> data) {
					imagesSubj.onNext(data);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					// The failed subject is ended and replaced, so the next getImages starts over.
					getImagesObs = null;
					imagesSubj.onError(throwable);
					// Subscribers still holding the old subject receive the error and stop; only
					// callers that call getImages again get the fresh subject.
					imagesSubj = BehaviorSubject.create(Collections.<InstagramImageData>emptyList());
				}
			});
		}
		return imagesSubj;
	}

	public boolean hasMore() {
		return !TextUtils.isEmpty(maxTagId);
	}

	public void getMore() {
		// A non-null moreImageObs marks a page in flight, so repeated calls during loading start
		// no second request.
		if (hasMore() && moreImageObs == null) {
			moreImageObs = instagramApi.images(maxTagId).map(new Func1<InstagramImageResponse, List<InstagramImageData>>() {
				@Override
				public List<InstagramImageData> call(InstagramImageResponse response) {
					minTagId = response.minTagId;
					maxTagId = response.maxTagId;
					// Cleared on success so the next getMore can fetch the following page.
					moreImageObs = null;
					allImages.addAll(Arrays.asList(response.items));
					return allImages;
				}
			});
			moreImageObs.subscribe(new Action1<List<InstagramImageData>>() {
				@Override
				public void call(List<InstagramImageData> data) {
					imagesSubj.onNext(data);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					// Only clears the in-flight marker; imagesSubj gets no error, so a failed page
					// leaves the current list as it was.
					moreImageObs = null;
				}
			});
		}

	}
}
