/*
 * Abstract parent for the security screens, holding the injected zone and partition repositories
 * and the partition that subclasses load, and requiring each subclass to supply update.
 */
package com.aldato.appv2.ui.fragments.security;

import com.aldato.appv2.ui.fragments.vcmenu.BaseTypesFragment;
import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.ZonesRepository;

import javax.inject.Inject;

/**
 * Abstract base class for all security fragments
 */
abstract class BaseSecurityFragment extends BaseTypesFragment {

    @Inject
    protected ZonesRepository zonesRepository;

    @Inject
    PartitionRepository partitionRepository;

    Partition partition;

    protected abstract void update();
}
