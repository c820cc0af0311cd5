package com.brisarix.rvhelpers.entity;

/**
 * 是否是一个头，请注意，继承次类可能会对KeyEventHepler有关系
 * 该接口只属于标致性接口
 * 同时请注意，如果是继承次接口则此类是固定不可聚焦的心Item
 *
 */
public interface IHeader {
}
