/*
 * Downloads a zipped KML archive and turns it into map styles and place marks. getItems takes the
 * URL from FestivalConfigProvider and runs unpack on the io scheduler to read every zip entry into
 * memory. It parses the entry named doc.kml into a DOM Document, then maps that document through
 * StylesParser and PlaceMarkParser into a Tuple of styles by key and place marks. The remaining
 * entries are kept in mapIcons for getMapIcon.
 */
package no.privotra.festival.bl.map;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.xml.parsers.ParserConfigurationException;

import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.bl.util.RxUtils;
import no.privotra.festival.bl.util.Tuple;
import no.privotra.festival.bl.util.XmlHelper;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KmlItemsProvider {

    private OkHttpClient httpClient;
    private StylesParser stylesParser;
    private PlaceMarkParser placeMarkParser;
    private FestivalConfigProvider configProvider;
    /**
     * Maps each entry name to its raw bytes for every archive entry except doc.kml. It is null
     * until a getItems download has run, and each later run replaces it.
     */
    private Map<String, byte[]> mapIcons;

    @Inject
    public KmlItemsProvider(final OkHttpClient okHttpClient, final StylesParser stylesParser, final PlaceMarkParser placeMarkParser, final FestivalConfigProvider configProvider) {
        this.httpClient = okHttpClient;
        this.stylesParser = stylesParser;
        this.placeMarkParser = placeMarkParser;
        this.configProvider = configProvider;
    }

    public Observable<Tuple._2<Map<String, Style>, List<PlaceMark>>> getItems() {
        return configProvider.kmlUrl().flatMap(new Func1<String, Observable<Document>>() {
            @Override
            public Observable<Document> call(final String kmlUrl) {
                // subscribeOn(Schedulers.io()) keeps the blocking download and unzip off the
                // subscribing thread.
                return RxUtils.singleAction(new Callable<Document>() {
                    @Override
                    public Document call() throws Exception {
                        final Map<String, byte[]> unpacked = unpack(kmlUrl);
                        final byte[] kmlData = unpacked.get("doc.kml");
                        // doc.kml is removed so that mapIcons holds only the other archive
                        // entries.
                        unpacked.remove("doc.kml");
                        mapIcons = unpacked;
                        return createDocument(new ByteArrayInputStream(kmlData));
                    }
                }).subscribeOn(Schedulers.io());
            }
        }).map(new Func1<Document, Tuple._2<Map<String, Style>, List<PlaceMark>>>() {
            @Override
            public Tuple._2<Map<String, Style>, List<PlaceMark>> call(final Document doc) {
                final Map<String, Style> styles = stylesParser.parseStyles(doc);
                final List<PlaceMark> placeMarks = placeMarkParser.parsePlaceMarks(doc);
                return Tuple.make(styles, placeMarks);
            }
        });
    }

    private Document createDocument(final InputStream is) throws IOException, SAXException, ParserConfigurationException {
        return XmlHelper.openDocument(is);
    }

    private Map<String, byte[]> unpack(final String kmlUrl) throws IOException {

        final Map<String, byte[]> images = new HashMap<>();

        final Request request = new Request.Builder().url(kmlUrl).build();

        // execute blocks until the response arrives. The body is then streamed straight into the
        // zip reader rather than loaded into memory first.
        final Response response = httpClient.newCall(request).execute();
        final InputStream inputStream = response.body().byteStream();
        final ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));

        try {
            ZipEntry ze;
            final int BUFFER = 1024;

            // getNextEntry moves to the next entry, and read returns -1 at the end of the current
            // entry, not of the whole archive. Each entry's bytes are therefore collected
            // separately, 1024 bytes at a time.
            while ((ze = zipInputStream.getNextEntry()) != null) {
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                final byte data[] = new byte[BUFFER];
                int count;
                while ((count = zipInputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                // A repeated entry name overwrites the earlier entry's bytes.
                images.put(ze.getName(), outputStream.toByteArray());
            }

            return images;
        } finally {
            // Closing the zip stream also closes the buffered stream and the response body under
            // it, even when reading fails.
            zipInputStream.close();
        }
    }

    /**
     * Looks up an archive entry by its full name within the zip. This relies on getItems having
     * completed at least once.
     */
    public byte[] getMapIcon(final String name) {
        return mapIcons.get(name);
    }
}
