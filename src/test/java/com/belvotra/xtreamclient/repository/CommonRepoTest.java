/*
 * Drives CommonRepo.getLogin against the stub server, then checks what it stores in Repo's boxes
 * and what the Xtream view models read back from them. sync fills the store only while the static
 * synced flag is false, so a test can reuse what an earlier test stored. A test that adds rows
 * therefore removes them again. All waiting goes through XtreamTestSupport.await, which turns the
 * main looper until the stored counts or LiveData values appear. openStore skips a test when
 * ObjectBox's native library can't load.
 */
package com.belvotra.xtreamclient.repository;

import static com.belvotra.xtreamclient.XtreamTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.belvotra.xtreamclient.XtreamTestSupport;
import com.belvotra.xtreamclient.controllers.CategoryViewModel;
import com.belvotra.xtreamclient.controllers.CommonController;
import com.belvotra.xtreamclient.controllers.LiveViewModel;
import com.belvotra.xtreamclient.controllers.LoginViewModel;
import com.belvotra.xtreamclient.controllers.MovieViewModel;
import com.belvotra.xtreamclient.controllers.ProgrammeViewModel;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.common.Category_;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.entities.serie.Serie;

import io.objectbox.query.QueryBuilder.StringOrder;
import io.objectbox.reactive.DataSubscriptionList;

import iptvstub.IptvStubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonRepoTest {
    private static boolean synced;

    /** The whole chain once per run, against the stub server: both tests read what it stored. */
    private static void sync() throws Exception {
        // This runs before the flag check, so a missing native library skips every test, whatever
        // ran before.
        XtreamTestSupport.openStore();
        if (synced) {
            return;
        }
        IptvStubServer server = XtreamTestSupport.server();
        try {
            // The rows arrive after getLogin returns, so completion is judged by the row count of
            // every box the chain fills.
            new CommonRepo().getLogin(XtreamTestSupport.url(server.start(0), "PASSWORD"));
            await(() -> Repo.loginBox.count() == 1 && Repo.categoryBox.count() == 6 && Repo.liveStreamBox.count() == 5 && Repo.serieBox.count() == 1
                    && Repo.movieStreamBox.count() == 2 && Repo.programmeBox.count() == 27);
            // The flag is set only once every count matched. A timeout leaves it false, and the
            // next test retries with a new server.
            synced = true;
        } finally {
            // The server stops even after a timeout; the later checks read only the store.
            server.stop();
        }
    }

    @Test
    public void loginFillsTheStoreWithTheCatalogue() throws Exception {
        sync();
        assertEquals("USERNAME", Repo.loginBox.getAll().get(0).getUsername());
        // Category type is stored as its enum ordinal, so the query compares against ordinal().
        assertEquals(3, Repo.categoryBox.query().equal(Category_.type, Category.Type.LIVE.ordinal()).build().count());
        // findFirst returns null when no row matches, so a missing category fails on the next
        // line.
        Category drama = Repo.categoryBox.query().equal(Category_.categoryId, "10", StringOrder.CASE_SENSITIVE).build().findFirst();
        assertEquals("Drama", drama.getCategoryName());
        assertEquals(Category.Type.MOVIE, drama.getType());
        MovieStream movie = Repo.movieStreamBox.getAll().get(0);
        assertEquals("The Long Road", movie.getName());
        Serie serie = Repo.serieBox.getAll().get(0);
        assertEquals("Ocean Life", serie.getName());
        assertEquals(Integer.valueOf(201), serie.getSeriesId());
        Programme programme = Repo.programmeBox.getAll().get(0);
        assertTrue(programme.getEndDate().isAfter(programme.getStartDate()));
    }

    @Test
    public void viewModelsReadTheStore() throws Exception {
        sync();
        CategoryViewModel categories = new CategoryViewModel();
        LiveData<List<LiveStream>> live = new LiveViewModel().getData();
        // The category with id 11 holds exactly one movie, the comedy checked below.
        MovieViewModel movies = new MovieViewModel(Repo.categoryBox.query().equal(Category_.categoryId, "11", StringOrder.CASE_SENSITIVE).build().findFirst());
        ProgrammeViewModel programmes = new ProgrammeViewModel();
        LoginViewModel logins = new LoginViewModel();
        // Each view loads on its own, so all five must hold a value before any check runs.
        await(() -> categories.getAllCategory().getValue() != null && live.getValue() != null && movies.getData().getValue() != null
                && programmes.getListMultimapByChannelID().getValue() != null && logins.getData().getValue() != null);

        assertEquals(3, categories.getAllCategory().getValue().get(Category.Type.LIVE).size());
        assertEquals(2, categories.getAllCategory().getValue().get(Category.Type.MOVIE).size());
        assertEquals(1, categories.getAllCategory().getValue().get(Category.Type.SERIE).size());
        assertEquals(5, live.getValue().size());
        List<MovieStream> comedies = movies.getData().getValue();
        assertEquals(1, comedies.size());
        assertEquals("Laughing Matters", comedies.get(0).getName());
        // The multimap holds 4 channel ids, and 12 of the 27 stored programmes belong to
        // worldnews.example.
        assertEquals(4, programmes.getListMultimapByChannelID().getValue().size());
        assertEquals(12, programmes.getListMultimapByChannelID().getValue().get("worldnews.example").size());
        assertEquals("USERNAME", logins.getData().getValue().get(0).getUsername());
    }

    @Test
    public void liveStreamsOfACategoryAndLoginsThatAreNotCurrent() throws Exception {
        sync();
        // observeForever makes the LiveData active so it delivers a value. The empty observer is
        // removed once the value has been checked.
        LiveData<List<LiveStream>> sports = Repo.getLiveStreamLiveData(Repo.categoryBox.query().equal(Category_.categoryId, "2", StringOrder.CASE_SENSITIVE).build().findFirst());
        Observer<List<LiveStream>> observer = streams -> { };
        sports.observeForever(observer);
        await(() -> sports.getValue() != null);
        assertEquals(2, sports.getValue().size());
        sports.removeObserver(observer);

        // a second stored login that is not current keeps the first
        long id = Repo.loginBox.put(new Login());
        assertEquals(2, Repo.loginBox.count());
        Repo.loginBox.remove(id);
    }

    @Test
    public void viewModelsEndTheirQueriesWhenCleared() throws Exception {
        sync();
        LiveViewModel live = new LiveViewModel();
        // Calling getData twice adds two subscriptions to the list that CommonController holds,
        // which is the count checked below.
        live.getData();
        live.getData();
        // A null category still opens one subscription.
        MovieViewModel movies = new MovieViewModel(null);
        assertEquals(2, subscriptions(live, CommonController.class).getActiveSubscriptionCount());
        assertEquals(1, subscriptions(movies, MovieViewModel.class).getActiveSubscriptionCount());
        // ViewModel.clear is not public, so reflection calls it to run onCleared as the framework
        // would.
        Method clear = ViewModel.class.getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(movies);
        assertTrue(subscriptions(movies, MovieViewModel.class).isCanceled());
    }

    /**
     * The private field is looked up on owner, which can be a superclass of the view model's
     * class, as CommonController is for LiveViewModel.
     */
    private static DataSubscriptionList subscriptions(Object viewModel, Class<?> owner) throws ReflectiveOperationException {
        Field list = owner.getDeclaredField("subscriptionsList");
        list.setAccessible(true);
        return (DataSubscriptionList) list.get(viewModel);
    }
}
