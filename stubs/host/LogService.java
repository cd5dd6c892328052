package host;

import android.lamy.logmanager.ILamyLogManager;
import android.lamy.logmanager.LamyLogInfo;
import android.lamy.logmanager.LamyLogQueryCondition;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stands in for the device's log service "ILamyLogManager" behind LamyLogManager. Inserted logs are
 * kept in memory (a copy each); one without a time gets the time of its insertion, "yyyy-MM-dd
 * HH:mm:ss". The queries answer the distinct users, types, levels and dates (a time's first ten
 * characters) of the kept logs, sorted up or down, and the logs a condition picks: its users and
 * types (any when empty), level, and times from the start to the end date (each a date or a time,
 * both ends included), sorted by time, a page of pageCount from pageIndex when pageCount is set.
 * There is one log here: the type each query or initLogManager names is not told apart. clearLogs
 * answers how many logs it removed; exportLogs writes nothing.
 */
public class LogService extends ILamyLogManager.Stub {
    private final List<LamyLogInfo> logs = new ArrayList<>();

    private static List<String> distinct(Stream<String> values, boolean ascending) {
        return values.distinct().sorted(ascending ? Comparator.naturalOrder() : Comparator.reverseOrder())
                .collect(Collectors.toList());
    }

    private static boolean any(List<String> picked, String value) {
        return picked == null || picked.isEmpty() || picked.contains(value);
    }

    @Override
    public List<String> queryUsers(int memberType, boolean ascending) {
        return distinct(logs.stream().map(LamyLogInfo::getUser).filter(user -> user != null), ascending);
    }

    @Override
    public List<String> queryTypes(int type, boolean ascending) {
        return distinct(logs.stream().map(LamyLogInfo::getType), ascending);
    }

    @Override
    public List<String> queryLevels(int level, boolean ascending) {
        return distinct(logs.stream().map(log -> String.valueOf(log.getLevel())), ascending);
    }

    @Override
    public List<String> queryDateListByUser(List<String> users, boolean ascending) {
        return distinct(logs.stream().filter(log -> any(users, log.getUser()))
                .map(log -> log.getTime().substring(0, 10)), ascending);
    }

    @Override
    public List<LamyLogInfo> queryLogs(LamyLogQueryCondition c) {
        LamyLogQueryCondition condition = c == null ? new LamyLogQueryCondition().setAscent(true) : c;
        String start = condition.getStartDate();
        String end = condition.getEndDate();
        Comparator<LamyLogInfo> byTime = Comparator.comparing(LamyLogInfo::getTime);
        Stream<LamyLogInfo> picked = logs.stream()
                .filter(log -> any(condition.getUsers(), log.getUser()) && any(condition.getTypes(), log.getType()))
                .filter(log -> TextUtils.isEmpty(condition.getLevel())
                        || condition.getLevel().equals(String.valueOf(log.getLevel())))
                .filter(log -> TextUtils.isEmpty(start) || log.getTime().compareTo(start) >= 0)
                .filter(log -> TextUtils.isEmpty(end)
                        || log.getTime().substring(0, Math.min(end.length(), log.getTime().length())).compareTo(end) <= 0)
                .sorted(condition.isAscent() ? byTime : byTime.reversed());
        if (condition.getPageCount() > 0) {
            picked = picked.skip((long) condition.getPageIndex() * condition.getPageCount()).limit(condition.getPageCount());
        }
        return picked.collect(Collectors.toList());
    }

    @Override
    public boolean insertLog(LamyLogInfo log) {
        if (log == null || log.getType() == null) {
            return false;
        }
        LamyLogInfo kept = new LamyLogInfo();
        kept.setUser(log.getUser());
        kept.setType(log.getType());
        kept.setLevel(log.getLevel());
        kept.setDetail(log.getDetail());
        kept.setTime(log.getTime() != null ? log.getTime()
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return logs.add(kept);
    }

    @Override
    public int clearLogs() {
        int removed = logs.size();
        logs.clear();
        return removed;
    }

    @Override
    public void exportLogs(LamyLogQueryCondition condition) {
    }

    @Override
    public void initLogManager(int exportType) {
    }

    @Override
    public void release() {
    }
}
