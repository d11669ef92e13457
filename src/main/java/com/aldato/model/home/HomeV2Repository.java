/*
 * add files each HomeV2 under its own uuid and returns whatever put returns.
 */
package com.aldato.model.home;

import com.aldato.model.SimpleRepository;

import java.util.UUID;

public class HomeV2Repository extends SimpleRepository<UUID, HomeV2> {
    @Override
    public HomeV2 add(HomeV2 newHome) {
        return put(newHome.getUuid(), newHome);
    }
}
