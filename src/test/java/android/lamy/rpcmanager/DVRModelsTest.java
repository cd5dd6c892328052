/*
 * Round-trips the DVR model classes through their JSON, toString and Parcel forms, checking that
 * each value survives a re-parse. Most cases build an object and serialise it with toString or
 * getJSONObject. They then parse it back with the class's static gen or getDevList factory and
 * compare fields. The last case checks that DVRTools keeps JSON scalar types when it flattens
 * objects and arrays into Java maps and lists.
 */
package android.lamy.rpcmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DVRModelsTest {
    /**
     * org.json accepts the single-quoted strings used here and below. Custom is not a typed field,
     * so the later check shows that unknown keys are kept in getJSONObject.
     */
    private static final String VIDEO = "{'Compression':'H.264','Width':1280,'Height':720,'BitRateControl':'VBR',"
            + "'BitRate':2048,'FPS':25,'GOP':50,'Custom':1}";

    @Test
    public void videoAndEncodeParams() throws Exception {
        DVRVideoParam video = DVRVideoParam.genVideoParam(VIDEO);
        assertEquals(DVRVideoParam.VIDEO_ENC_H264, video.getCompression());
        assertEquals("H.264", video.getJSONObject().getString("Compression"));
        assertEquals(1, video.getJSONObject().getInt("Custom"));
        // trans2CompressionValue maps a compression name, as written in JSON, to the class's
        // constant.
        assertEquals(DVRVideoParam.VIDEO_ENC_MJPEG, DVRVideoParam.trans2CompressionValue("MJPEG"));
        video.setCompression(DVRVideoParam.VIDEO_ENC_JPEG);
        // After setCompression, toString must emit the new name so that a fresh parse reads back
        // VIDEO_ENC_JPEG.
        assertEquals(DVRVideoParam.VIDEO_ENC_JPEG, DVRVideoParam.genVideoParam(video.toString()).getCompression());

        // The encode config is a one-element array holding MainFormat, ExtraFormat and SnapFormat,
        // each a list with one Video object.
        DVREncodeParam encode = DVREncodeParam.genDVREncodeParam("[{'MainFormat':[{'Video':" + VIDEO
                + ",'VideoEnable':true}],'ExtraFormat':[{'Video':" + VIDEO + "}],'SnapFormat':[{'Video':" + VIDEO + "}]}]");
        DVRVideoParam sub = DVRVideoParam.genVideoParam(VIDEO);
        sub.setWidth(640);
        // After the re-parse below, index 2 reads 640 while index 1 still reads 1280, so the write
        // touched only one format.
        assertTrue(encode.setVideoParam(2, sub));
        DVREncodeParam again = DVREncodeParam.genDVREncodeParam(encode.toString());
        assertEquals(1280, again.getVideoParam(1).getWidth());
        assertEquals(640, again.getVideoParam(2).getWidth());
        // again is a separately parsed object, so this checks that equals compares content.
        assertEquals(encode, again);
    }

    @Test
    public void serverConfigs() throws Exception {
        // RegisterServer is a single object while RegisterServerEx is an array; both shapes must
        // survive toString and a re-parse.
        DVRServerConfig server = DVRServerConfig.genServerConfig("{'TCPPort':37777,'MCASTEnable':true,"
                + "'RegisterServer':{'Enable':true,'DeviceID':'D1','Servers':[{'Address':'localhost','Port':9500}]},"
                + "'RegisterServerEx':[{'Enable':false,'DeviceID':'D2','Servers':[{'Address':'localhost','Port':9600}]}]}");
        DVRServerConfig again = DVRServerConfig.genServerConfig(server.toString());
        assertEquals(37777, again.getTCPPort());
        assertEquals("D1", again.getRegisterServer().getDeviceID());
        assertEquals("D2", again.getRegisterServerEx().get(0).getDeviceID());
        assertEquals(9600, again.getRegisterServerEx().get(0).getServers().get(0).getPort());

        DVRGB28181Config gb = new DVRGB28181Config();
        gb.setEnable(true);
        gb.setSipSvrIp("localhost");
        gb.setSipSvrPort(5070);
        gb.getAlarmInfo().setId("A1");
        // genGB28181Param takes the object under the table key of getJSONObject's output, not the
        // whole wrapper.
        DVRGB28181Config gbAgain = DVRGB28181Config.genGB28181Param(gb.getJSONObject().getJSONObject("table").toString());
        assertTrue(gbAgain.getEnable());
        assertEquals("localhost", gbAgain.getSipSvrIp());
        assertEquals(5070, gbAgain.getSipSvrPort());
        assertEquals("A1", gbAgain.getAlarmInfo().getId());
    }

    @Test
    public void networkAndCheckInOut() throws Exception {
        // Only the IP, mask and hardware address are checked after the re-parse.
        DVRNetworkInfo network = new DVRNetworkInfo("eth0", "10.0.0.5", "255.255.255.0", "00:11:22:33:44:55", 1500);
        DVRNetworkInfo again = DVRNetworkInfo.genNetworkInfo(network.toString());
        assertEquals("10.0.0.5", again.getIpAddress());
        assertEquals("255.255.255.0", again.getMaskAddress());
        assertEquals("00:11:22:33:44:55", again.getHardwareAddress());

        DVRCheckInOutInfo check = new DVRCheckInOutInfo();
        check.setUsername("li");
        check.setLo(120.5);
        check.setLa(-30.25);
        // toString is called twice and must give the same text both times, so serialising does not
        // alter the stored coordinates.
        String first = check.toString();
        assertEquals(first, check.toString());
        JSONObject gps = new JSONObject(first).getJSONObject("GPS");
        // These are the GPS arrays expected for longitude 120.5 and latitude -30.25. getLo still
        // returns 120.5 after serialising.
        assertEquals("[300,30,0]", gps.getJSONArray("Longitude").toString());
        assertEquals("[30,15,0]", gps.getJSONArray("Latitude").toString());
        assertEquals(120.5, check.getLo(), 0);
    }

    @Test
    public void faceAndTrafficEvents() throws Exception {
        BigFaceDetectionEvent big = new BigFaceDetectionEvent("/a.jpg", 3, 4, 5);
        // The face is read from Data.Faces[0]; its ObjectID is the constructor's last argument, 5.
        JSONObject face = new JSONObject(big.toString()).getJSONObject("Data").getJSONArray("Faces").getJSONObject(0);
        assertEquals(5, face.getInt("ObjectID"));
        assertEquals(4, face.getJSONArray("BoundingBox").length());
        assertEquals(2, face.getJSONArray("Center").length());

        SmallFaceDetectionEvent small = new SmallFaceDetectionEvent("/b.jpg", 1, 2, 3);
        // The small event nests its face under Data.Object instead of a Faces array, with
        // RelativeID taken from the last argument, 3.
        JSONObject object = new JSONObject(small.toString()).getJSONObject("Data").getJSONObject("Object");
        assertEquals(3, object.getInt("RelativeID"));

        TrafficCar car = new TrafficCar();
        car.setPlateNumber("A12345");
        TrafficJunction junction = new TrafficJunction();
        junction.setFilePath("/c.jpg");
        junction.setObject(new ObjInfo());
        junction.setTrafficCar(car);
        junction.setCardInfo(new CardInfo("C9"));
        // The FilePath set on the junction is written inside its Object member, beside the
        // TrafficCar and CardInfo members.
        JSONObject json = new JSONObject(junction.toString());
        assertEquals("/c.jpg", json.getJSONObject("Object").getString("FilePath"));
        assertEquals("A12345", json.getJSONObject("TrafficCar").getString("PlateNumber"));
        assertEquals("C9", json.getJSONObject("CardInfo").getString("CardNumber"));
    }

    @Test
    public void userAndBluetoothInfos() throws Exception {
        DVRUserInfo user = new DVRUserInfo("li");
        user.setPassword("pw");
        user.setDeviceAuthorities(Arrays.asList("Record"));
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before CREATOR
        // reads the fields back.
        parcel.setDataPosition(0);
        DVRUserInfo read = DVRUserInfo.CREATOR.createFromParcel(parcel);
        assertEquals("pw", read.getPassword());
        assertTrue(read.hasAuthority("Record"));

        OnvifUserInfo onvif = new OnvifUserInfo();
        onvif.setName("cam");
        onvif.setPassword("pw");
        onvif.setReserved(true);
        // Both the password and the reserved flag must appear in the toString output for
        // genUserInfo to restore them.
        OnvifUserInfo onvifAgain = OnvifUserInfo.genUserInfo(onvif.toString());
        assertEquals("pw", onvifAgain.getPassword());
        assertTrue(onvifAgain.isReserved());

        PrivateUserInfo info = new PrivateUserInfo();
        info.setName("li");
        info.setId(7);
        info.setSharable(false);
        PrivateUserInfo infoAgain = PrivateUserInfo.genUserInfo(info.toString());
        assertEquals(7, infoAgain.getId());
        assertFalse(infoAgain.isSharable());

        // BTDevInfo parses from a string while BTDevScanInfo below takes a JSONArray; both expose
        // the parsed values as fields.
        BTDevInfo device = BTDevInfo.getDevList("[{'Name':'Lock','Mac':'00:11','State':1,'Battery':80}]").get(0);
        assertEquals(80, device.battery);
        assertEquals("00:11", device.mac);
        assertEquals(-60, BTDevScanInfo.getDevList(new JSONArray("[{'Mac':'00:22','RSSI':-60}]")).get(0).RSSI);
    }

    @Test
    public void userInfosKeepGroupAndAuthorities() throws Exception {
        // The constructor argument is a JSON array of authority names, which getAuthorityList
        // returns in the same order after a round trip.
        OnvifUserInfo onvif = new OnvifUserInfo("['Monitor_01']");
        onvif.setName("cam");
        onvif.setGroup("user");
        assertEquals("user", onvif.getJSONObject().getString("Group"));
        OnvifUserInfo onvifAgain = OnvifUserInfo.genUserInfo(onvif.toString());
        assertEquals(Arrays.asList("Monitor_01"), onvifAgain.getAuthorityList());
        assertEquals("user", onvifAgain.getGroup());

        PrivateUserInfo info = new PrivateUserInfo("['Replay_01','AuthPTZ']");
        info.setName("li");
        info.setGroup("user");
        assertEquals("user", info.getJSONObject().getString("Group"));
        PrivateUserInfo infoAgain = PrivateUserInfo.genUserInfo(info.toString());
        assertEquals(Arrays.asList("Replay_01", "AuthPTZ"), infoAgain.getAuthorityList());
        assertEquals("user", infoAgain.getGroup());
    }

    @Test
    public void networkInfosKeepTheirInterface() throws Exception {
        DVRNetworkInfo wlan = new DVRNetworkInfo("wlan0", "10.0.0.6", "255.255.255.0", "00:11:22:33:44:66", 1500);
        DVRNetworkInfo eth = new DVRNetworkInfo("eth0", "10.0.0.5", "255.255.255.0", "00:11:22:33:44:55", 1500);
        // The interface name given to the constructor is written as DefaultInterface. Each info
        // re-parses to its own IP, whether it names wlan0 or eth0.
        assertEquals("wlan0", wlan.getJSONObject().getString("DefaultInterface"));
        assertEquals("10.0.0.6", DVRNetworkInfo.genNetworkInfo(wlan.toString()).getIpAddress());
        assertEquals("10.0.0.5", DVRNetworkInfo.genNetworkInfo(eth.toString()).getIpAddress());
    }

    @Test
    public void toolsKeepScalarTypes() throws Exception {
        // 5000000000 is above Integer.MAX_VALUE (2147483647), so it must come back as a Long while
        // 7 stays an Integer. The JSON null must map to a present key holding Java null.
        Map<String, Object> map = DVRTools.parserToMap(new JSONObject("{'s':'a','i':7,'l':5000000000,'d':1.5,'b':true,'n':null}"));
        assertEquals("a", map.get("s"));
        assertEquals(7, map.get("i"));
        assertEquals(5000000000L, map.get("l"));
        assertEquals(1.5, map.get("d"));
        assertEquals(true, map.get("b"));
        assertTrue(map.containsKey("n"));
        assertEquals(null, map.get("n"));
        List<Object> list = DVRTools.parserToList(new JSONArray("['a',7,5000000000,1.5,true,null]"));
        // parserToList keeps the same types and order, including the trailing null.
        assertEquals(Arrays.asList("a", 7, 5000000000L, 1.5, true, null), list);
    }
}
