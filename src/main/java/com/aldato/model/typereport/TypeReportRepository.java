package com.aldato.model.typereport;

import com.aldato.model.SimpleRepository;

/**
 * The type report: every device, endpoint or attribute the app shows, keyed by uuid and kind,
 * with the home screen places the user gave them. write/restore keep both on the device.
 */
public class TypeReportRepository extends SimpleRepository<TypeReportKey, TypeReportItem> {

    /**
     * Reads the type report again; an item already here keeps its home screen places.
     */
    public void searchAll() {
        for (TypeReportItem item : factory.getRestTemplate().getForObject("v2/types", TypeReportItem[].class)) {
            TypeReportItem old = get(item.getKey());
            if (old != null) {
                item.keepLocalData(old);
            }
            add(item);
        }
    }

    @Override
    public TypeReportItem add(TypeReportItem item) {
        return put(item.getKey(), item);
    }
}
