// Example: two district searches through the stand-in Baidu district search, printing each result its listener gets.
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.platform.core.a.d;
import java.util.concurrent.Semaphore;

public class DistrictSearchExample {
	public static void main(String[] args) throws InterruptedException {
		// With no permits at the start, each acquire below waits until the listener has printed
		// one result, so the second search is only sent after the first has answered.
		Semaphore delivered = new Semaphore(0);
		d search = new d();
		// Results come on the search's worker thread.
		search.a(result -> {
			LatLng centre = result.getCenterPt();
			System.out.println(result.error + " city=" + result.getCityName() + " code=" + result.getCityCode()
					+ " centre=" + (centre == null ? "none" : centre.latitude + "," + centre.longitude));
			delivered.release();
		});

		System.out.println("search 杭州市 西湖区 (a known district):");
		search.a(new DistrictSearchOption().cityName("杭州市").districtName("西湖区"));
		// Blocks the main thread until the listener releases.
		delivered.acquire();

		System.out.println("search 杭州市 余杭区 (not found, so retried by city name):");
		search.a(new DistrictSearchOption().cityName("杭州市").districtName("余杭区"));
		delivered.acquire();
	}
}
